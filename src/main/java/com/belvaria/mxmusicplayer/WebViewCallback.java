/*
 * Page client for WebViewActivity that shows the activity's progress bar while a page loads and
 * hides it when loading finishes. URL loading keeps WebView's default handling.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallaria.musicplayer.base.WebViewActivity;

public class WebViewCallback extends WebViewClient {
    final WebViewActivity activity;
    public WebViewCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewActivity.getProgressBar(activity).setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebViewActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
