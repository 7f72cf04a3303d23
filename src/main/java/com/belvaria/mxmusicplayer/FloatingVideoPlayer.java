/*
 * Drives a web-based video player view and moves it between a host ViewGroup and a floating
 * window. Playback commands go straight to the YoutubePlayerView. Position, duration, the playing
 * flag and the listener calls come back through a YoutubeEventListener, which reads and writes
 * this object's package-private fields. attachToView embeds the view in a container, stop pops it
 * out into the floating window, reset closes that window, and release keeps the view shown
 * somewhere in a loading state.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.view.ViewGroup;

public class FloatingVideoPlayer implements PlayerControls {
    private YoutubePlayerView playerView;
    private ViewGroup container;
    private FloatingWindowManager floatingManager;
    private Context context;
    private SeekCompleteListener seekListener;
    PreparedListener preparedListener;
    StartListener startListener;
    FocusLossListener pauseListener;
    CompletionListener endListener;
    PauseListener errorListener;
    /**
     * Duration and position in milliseconds, converted from the page's seconds by
     * YoutubeEventListener.
     */
    int duration;
    int currentPosition;
    /**
     * The first PLAYING event after each prepare clears this and fires the prepared and start
     * listeners once.
     */
    boolean autoPlayPending = true;
    /**
     * Set from the page's state events: true while it reports PLAYING.
     */
    boolean playing;
    private YoutubePlayerListener youtubeListener = new YoutubeEventListener(this);

    public FloatingVideoPlayer(Context ctx) {
        this.context =ctx;
        playerView = new YoutubePlayerView(ctx);
        playerView.addWebListener(youtubeListener);
        floatingManager = new FloatingWindowManager(context);
    }

    public void setPlayerCallback(PlayerCallback playerCallback){
        playerView.setListener(playerCallback);
    }

    /**
     * Places the floating window in the top-right corner, since x is screen width minus window
     * width: a 1080-pixel screen and a 400-pixel window give posX 680 and posY 0.
     */
    private FloatingBounds buildBounds() {
        int width = context.getResources().getDimensionPixelSize(DimenRes.floatingWindowWidth);
        int height = context.getResources().getDimensionPixelSize(DimenRes.floatingWindowHeight);
        int x = AppUtils.getScreenWidth(context) - width;
        int y = 0;
        FloatingBounds params = new FloatingBounds();
        params.width = width;
        params.height = height;
        params.posX = x;
        params.posY = y;
        return params;
    }

    @Override
    public void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    @Override
    public void setStateListener(FocusLossListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    @Override
    public void setCompletionListener(CompletionListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void setErrorListener(PauseListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setSeekListener(SeekCompleteListener seekListener) {
        this.seekListener = seekListener;
    }

    @Override
    public void setVolume(int volume) {
        playerView.setVolume(volume);
    }


    @Override
    public void prepare(String videoUrl, boolean autoPlay) {
        // Set to true whatever autoPlay is, so the prepared and start callbacks fire on the first
        // PLAYING state after each load.
        this.autoPlayPending = true;
        // the video id is whatever follows the first '='
        String videoId = videoUrl.substring(videoUrl.indexOf("=") + 1, videoUrl.length());
        Logger.error("FloatingVideoPlayer", "=======================videoId=" + videoId);
        playerView.loadVideo(videoId, 0f, autoPlay);
    }

    @Override
    public void start() {
        playerView.play();
    }

    @Override
    public void pause() {
        playerView.pause();
    }

    @Override
    public void seekTo(int msec) {
        playerView.seekTo(msec);
        // onSeekComplete is called right after the request is handed to the view, without waiting
        // for any page event, so the seek listener must be set before seeking.
        seekListener.onSeekComplete();
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public synchronized void attachToView(ViewGroup view) {
        Logger.error("FloatingVideoPlayer", "============addVideoViewToContainer, container.size=" + (view != null ? view.getChildCount() : null));
        // A null view or the current container leaves things unchanged. Otherwise the view is
        // first taken out of the floating window or the old container, because an Android view can
        // have only one parent and addView throws if it already has one.
        if (view != null && container != view) {
            if (floatingManager.isFloating(playerView)) {
                floatingManager.removeFloatingView(playerView);
            } else if (container != null) {
                container.removeView(playerView);
            }
            playerView.hideOverlay();
            view.addView(playerView);
            container = view;
            Logger.error("FloatingVideoPlayer", "===========addVideoViewToContainer, size=" + container.getChildCount());
        }
    }

    @Override
    public synchronized void stop() {
        // If the view is already floating, nothing changes. Otherwise the view leaves its
        // container, shows its overlay and goes into a floating window placed by buildBounds.
        if (floatingManager.isFloating(playerView)) {
            return;
        }
        if (container != null) {
            container.removeView(playerView);
            container = null;
        }
        playerView.showOverlay();
        floatingManager.addFloatingView(playerView, buildBounds());
        Logger.error("FloatingVideoPlayer", "===========popVideoView");
    }

    @Override
    public synchronized void release() {
        // After release the view is shown somewhere in every case: when it is neither embedded nor
        // floating, stop first puts it into the floating window.
        if (container != null || floatingManager.isFloating(playerView)) {
            playerView.showLoading();
        }else {
            stop();
            playerView.showLoading();
        }
    }

    @Override
    public void reset() {
        // Only closes the floating window; a view embedded in a container stays there, and
        // container is left as it is.
        if (floatingManager.isFloating(playerView)) {
            floatingManager.removeFloatingView(playerView);
        }
        Logger.error("FloatingVideoPlayer", "===========closeFloatingPlayer");
    }

}
