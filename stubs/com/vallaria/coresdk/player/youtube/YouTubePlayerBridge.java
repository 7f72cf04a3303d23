// Stands in for the JavaScript bridge of the coresdk SDK
// (com.vallaria.coresdk.player.youtube.YouTubePlayerBridge), which no registry serves here. Written
// from its callers, the Notifier classes, which read mYoutubeListenerWrapper. The page
// (assets/player.html) calls the methods below; each posts its event to the main thread, where it
// reaches the listeners.
package com.vallaria.coresdk.player.youtube;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.belvaria.mxmusicplayer.ApiChangeNotifier;
import com.belvaria.mxmusicplayer.DurationNotifier;
import com.belvaria.mxmusicplayer.ErrorNotifier;
import com.belvaria.mxmusicplayer.ListenerRegistry;
import com.belvaria.mxmusicplayer.LogNotifier;
import com.belvaria.mxmusicplayer.PlaybackRateNotifier;
import com.belvaria.mxmusicplayer.PlayerState;
import com.belvaria.mxmusicplayer.QualityChangeNotifier;
import com.belvaria.mxmusicplayer.VideoIdNotifier;
import com.belvaria.mxmusicplayer.VideoProgressNotifier;
import com.belvaria.mxmusicplayer.VideoTitleNotifier;
import com.belvaria.mxmusicplayer.YoutubePlayerListener;

public class YouTubePlayerBridge {
    /** The listeners of the web view this bridge belongs to. */
    public final ListenerRegistry mYoutubeListenerWrapper;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public YouTubePlayerBridge(ListenerRegistry listeners) {
        this.mYoutubeListenerWrapper = listeners;
    }

    /** The page has loaded and takes commands. */
    @JavascriptInterface
    public void sendReady() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (YoutubePlayerListener listener : mYoutubeListenerWrapper.getListeners()) {
                    listener.onReady();
                }
            }
        });
    }

    /** state is a PlayerState name, such as "PLAYING"; other text is ignored. */
    @JavascriptInterface
    public void sendStateChange(String state) {
        final PlayerState playerState;
        try {
            playerState = PlayerState.valueOf(String.valueOf(state).toUpperCase(java.util.Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (YoutubePlayerListener listener : mYoutubeListenerWrapper.getListeners()) {
                    listener.onStateChange(playerState);
                }
            }
        });
    }

    @JavascriptInterface
    public void sendError(String error) {
        mainHandler.post(new ErrorNotifier(this, error));
    }

    @JavascriptInterface
    public void sendApiChange() {
        mainHandler.post(new ApiChangeNotifier(this));
    }

    @JavascriptInterface
    public void sendPlaybackQualityChange(String quality) {
        mainHandler.post(new QualityChangeNotifier(this, quality));
    }

    @JavascriptInterface
    public void sendPlaybackRateChange(String rate) {
        mainHandler.post(new PlaybackRateNotifier(this, rate));
    }

    /** Current time and loaded time, in seconds. */
    @JavascriptInterface
    public void sendVideoProgress(float currentTime, float loadedTime) {
        mainHandler.post(new VideoProgressNotifier(this, currentTime, loadedTime));
    }

    /** Duration in seconds, as text. */
    @JavascriptInterface
    public void sendVideoDuration(String duration) {
        mainHandler.post(new DurationNotifier(this, duration));
    }

    @JavascriptInterface
    public void sendVideoId(String videoId) {
        mainHandler.post(new VideoIdNotifier(this, videoId));
    }

    @JavascriptInterface
    public void sendVideoTitle(String title) {
        mainHandler.post(new VideoTitleNotifier(this, title));
    }

    @JavascriptInterface
    public void sendLog(String log) {
        mainHandler.post(new LogNotifier(this, log));
    }
}
