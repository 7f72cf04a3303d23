/*
 * WebChromeClient for the player WebView that never returns a null default video poster.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebChromeClient;

import com.vallaria.coresdk.player.youtube.YoutubeWebView;

public class YoutubeChromeClient extends WebChromeClient {
    final YoutubeWebView webView;

    public YoutubeChromeClient(YoutubeWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {

        Bitmap defaultVideo = null;
        // A platform call that fails is treated the same as one that returns no poster.
        try {
            defaultVideo = super.getDefaultVideoPoster();
        } catch (Exception e) {

        }
        // fall back to a single black pixel when the platform has no poster
        if (defaultVideo == null) {
            return Bitmap.createBitmap(new int[]{Color.parseColor("#000000")}, 1, 1, Bitmap.Config.RGB_565);
        } else {
            return defaultVideo;
        }
    }
}
