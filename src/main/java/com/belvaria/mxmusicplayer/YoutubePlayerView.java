/*
 * Inflates the floating player layout and holds the web view, overlay, loading indicator and
 * placeholder. Player commands (load, play, pause, seek, volume) are wrapped in runnables and
 * added to pendingActions. flushQueue posts them to a main-looper handler in order, but only once
 * ready is true; until then they wait in the queue. The first loadVideo also starts loading the
 * web player, and showOverlay and hideOverlay add and remove the click handlers that report to
 * listener.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.vallaria.coresdk.player.youtube.YoutubeWebView;
import com.vallaria.coresdk.widgets.WheelProgress;
import com.vallaria.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the YouTube web view and queues player commands until it is ready.
 */
public class YoutubePlayerView extends FrameLayout {

    private View root;
    View progressContainer;
    private View overlay;
    View placeholder;
    WheelProgress loadingIndicator;
    private Handler handler;
    private YoutubeWebView webView;

    /**
     * Touched only inside the synchronized enqueue and flushQueue, so commands from different
     * threads neither interleave nor get lost.
     */
    private List<Runnable> pendingActions = new ArrayList<Runnable>();
    PlayerCallback listener;

    /**
     * Gates flushQueue. It is not set inside this class, so something that sets it must call
     * flushQueue afterwards, or the queued commands wait until the next enqueue.
     */
    boolean ready = false;

    /**
     * Ensures that loadPlayer runs only on the first loadVideo call.
     */
    private boolean initialized = false;

    private YoutubePlayerListener bridgeListener = new PlayerViewListener(this);

    public YoutubePlayerView(Context context) {
        super(context);
        initViews(context);
    }

    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    private void initViews(Context context) {
        this.root = View.inflate(context, LayoutRes.floatingLayout, this);

        this.overlay = root.findViewById(R.id.overlay);
        this.webView = (YoutubeWebView) findViewById(R.id.webView);
        this.loadingIndicator = (WheelProgress) findViewById(R.id.loadingIndicator);
        this.placeholder = findViewById(R.id.placeholder);
        this.progressContainer = findViewById(R.id.progressContainer);


        // Web view events go first to bridgeListener; addWebListener passes a different listener
        // through the same setter.
        this.webView.setEventListener(bridgeListener);
        this.handler = new Handler(Looper.getMainLooper());
    }

    protected void addWebListener(YoutubePlayerListener listener) {
        this.webView.setEventListener(listener);
    }

    public void showOverlay() {
        this.overlay.setVisibility(View.VISIBLE);
        this.overlay.setOnClickListener(new OverlayClickListener(this));
        this.root.setOnClickListener(new PlayerClickListener(this));
    }

    public void showLoading() {
        this.progressContainer.setVisibility(View.VISIBLE);
        this.loadingIndicator.setVisibility(View.VISIBLE);
        this.placeholder.setVisibility(View.GONE);
        // Muting goes through the queue like any other command, so it takes effect only after the
        // player is ready.
        this.setVolume(0);
    }

    public void hideOverlay() {
        this.overlay.setVisibility(View.GONE);
        this.overlay.setOnClickListener(null);
        this.root.setOnClickListener(null);
        // Needed because setOnClickListener marks a view clickable, and clearing the listener does
        // not undo that.
        this.root.setClickable(false);
    }

    protected void loadVideo(String videoId, float startSeconds, boolean autoPlay) {
        if (!this.initialized) {
            this.initialized = true;
            // Called before the load command is queued, so the web player starts loading while the
            // command waits for ready.
            this.webView.loadPlayer();
        }
        enqueue(new LoadVideoRunnable(this, videoId, startSeconds, autoPlay));
    }

    protected void play() {
        enqueue(new PlayVideoRunnable(this));
    }

    protected void pause() {
        Logger.error("YoutubePlayerView", "pause, from=" + Logger.stackTraceOf(new Exception()));
        enqueue(new PauseVideoRunnable(this));
    }

    protected void seekTo(int millis) {
        // Converts milliseconds to seconds for the web player; for example, 1500 becomes 1.5f.
        enqueue(new SeekToRunnable(this, millis / 1000f));
    }

    protected void setVolume(int percent) {
        enqueue(new SetVolumeRunnable(this, percent));
    }

    public void loadUrl(String url) {
        this.webView.loadUrl(url);
        Logger.error("YoutubePlayerView", "loadUrl, url=" + url);
    }

    private synchronized void enqueue(Runnable runnable) {
        pendingActions.add(runnable);
        flushQueue();
    }

    final synchronized void flushQueue() {
        // While not ready, actions just accumulate; the first flush after ready is set posts them
        // all in the order they were added.
        if (ready) {
            for (Runnable action : pendingActions) {
                handler.post(action);
            }
            // Cleared after posting so that each action is posted exactly once.
            pendingActions.clear();
        }
    }

}
