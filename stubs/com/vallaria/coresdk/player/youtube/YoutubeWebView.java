// Stands in for the web video player view of the coresdk SDK
// (com.vallaria.coresdk.player.youtube.YoutubeWebView), which no registry serves here. Written from
// its callers, YoutubePlayerView, YoutubeChromeClient and ListenerRegistry: built from a layout,
// loadPlayer() loads the player page, setEventListener adds a listener, loadUrl runs the page's
// functions. The page is the app's own assets/player.html; nothing is fetched from a video site.
package com.vallaria.coresdk.player.youtube;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belvaria.mxmusicplayer.ListenerRegistry;
import com.belvaria.mxmusicplayer.YoutubeChromeClient;
import com.belvaria.mxmusicplayer.YoutubePlayerListener;

public class YoutubeWebView extends WebView {
    /** The page defining loadVideo, playVideo, pauseVideo, seekTo and setVolume. */
    public static final String PLAYER_PAGE = "file:///android_asset/player.html";
    /** The name the page calls the bridge by. */
    public static final String BRIDGE_NAME = "YouTubePlayerBridge";

    private final ListenerRegistry listeners = new ListenerRegistry(this);
    private final YouTubePlayerBridge bridge = new YouTubePlayerBridge(listeners);

    public YoutubeWebView(Context context) {
        super(context);
    }

    public YoutubeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a listener for the page's events; they reach it on the main thread. */
    public void setEventListener(YoutubePlayerListener listener) {
        listeners.addListener(listener);
    }

    /** Loads the player page with the bridge attached; the page reports ready when loaded. */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void loadPlayer() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        addJavascriptInterface(bridge, BRIDGE_NAME);
        setWebChromeClient(new YoutubeChromeClient(this));
        loadUrl(PLAYER_PAGE);
    }
}
