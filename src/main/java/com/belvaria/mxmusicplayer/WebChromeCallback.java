/*
 * Chrome client for WebViewActivity that shows page JavaScript alerts in a native dialog and feeds
 * loading progress into the activity's progress bar.
 */
package com.belvaria.mxmusicplayer;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.vallaria.musicplayer.base.WebViewActivity;

public class WebChromeCallback extends WebChromeClient {
    final WebViewActivity activity;
    public WebChromeCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true so WebView does not show its own alert. The result is confirmed at once, so the
     * script goes on without waiting for the dialog's button.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(message).setPositiveButton("确定", null);
        builder.setCancelable(false);
        builder.create().show();
        result.confirm();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress runs from 0 to 100, the range a default progress bar uses.
        WebViewActivity.getProgressBar(activity).setProgress(newProgress);
    }
}
