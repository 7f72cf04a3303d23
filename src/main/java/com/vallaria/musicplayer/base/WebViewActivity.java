/*
 * Shows one web page in a WebView, taking its address from the intent that start builds. onCreate
 * inflates the layout, finds the WebView and progress bar, reads the URL extra and then configures
 * and loads the page. The client objects are built with this activity, and getProgressBar lets
 * outside code reach the private progress bar. The back key walks back through page history before
 * normal handling, and onDestroy destroys the WebView.
 */
package com.vallaria.musicplayer.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belvaria.mxmusicplayer.BaseBackgroundActivity;
import com.belvaria.mxmusicplayer.PlaybackController2;
import com.belvaria.mxmusicplayer.WebChromeCallback;
import com.belvaria.mxmusicplayer.WebViewCallback;
import com.vallaria.musicplayer.R;

public class WebViewActivity extends BaseBackgroundActivity {

    private static final String EXTRA_URL = "extra_url";

    /**
     * Static accessor for the private progress bar; it returns null until onCreate has assigned
     * the field.
     */
    public static ProgressBar getProgressBar(WebViewActivity activity) {
        return activity.progressBar;
    }

    /**
     * Stores the address under EXTRA_URL, which onCreate reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    /**
     * Both clients are built during field initialization, before onCreate runs, and hold a
     * reference to this activity.
     */
    private WebViewClient webViewClient = new WebViewCallback(this);
    private WebChromeClient webChromeClient = new WebChromeCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // This is null if the launching intent carries no EXTRA_URL extra.
        url = getIntent().getStringExtra(EXTRA_URL);
        initWebView(url);
    }

    /**
     * The parameter and the field hold the same value here, because onCreate passes the field in.
     */
    private void initWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(this.url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the page has history; otherwise the activity handles
        // it as usual.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPlayServiceBound(PlaybackController2 playbackController) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy runs after super.onDestroy, and the field is then cleared.
        webView.destroy();
        webView = null;
    }
}
