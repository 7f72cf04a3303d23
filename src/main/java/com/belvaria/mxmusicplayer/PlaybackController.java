/*
 * Drives one PlayerControls instance. Each public command goes to the player and is then mirrored
 * to the listeners list, where PlaybackState keeps the tracked state and ProgressReporter emits
 * progress. Player callbacks (prepared, started, seek complete, completion, pause) come back
 * through this class and are fanned out to the same list before any outside listener is told.
 * Audio focus is requested through AudioFocusHandler when playback starts. A URL that
 * AppUtils.isHttpUrl accepts is resolved by ResolveUrlTask and the UrlResolver before the player
 * prepares it, and stop chooses between a VolumeStepHandler fade-out and a plain pause by the
 * tracked URL's player type.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.media.AudioManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Coordinates a PlayerControls instance and the helpers it depends on:
 * 1. PlaybackState: tracks the internal state of the player.
 * 2. ProgressReporter: periodically reports progress while the player is playing.
 * 3. VolumeStepHandler: manages volume level during fades.
 * 4. AudioManager.OnAudioFocusChangeListener: controls playback in response to
 * audio focus.
 */
public class PlaybackController implements CompletionListener, PauseListener, PreparedListener,
        SeekCompleteListener, StartListener {

    /**
     * Order matters: state is added before progressReporter, so in every fan-out PlaybackState is
     * updated before ProgressReporter reads position and duration from it.
     */
    ArrayList<PlaybackControls> listeners = new ArrayList<PlaybackControls>();
    PlayerControls player;
    /**
     * Package-private so that AudioFocusHandler can call it directly; it may be null, and every
     * caller checks for that.
     */
    PlaybackCallback focusCallback;
    PlaybackState state;
    UrlResolver urlResolver;

    private ProgressReporter progressReporter;
    private boolean nativeEnabled = true;

    private HashMap<String, Boolean> seenUrls = new HashMap<String, Boolean>();
    /**
     * The same handler instance is passed on every requestAudioFocus call, so its resumeAfterFocus
     * flag carries over from one focus change to the next.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioFocusHandler(this);
    private PauseListener pauseListener;
    private CompletionListener completionListener;
    private StartListener startListener;
    private SeekCompleteListener seekListener;
    private FocusLossListener focusPauseListener = new FocusLossPauser(this);
    private AudioManager audioManager;
    private VolumeStepHandler volumeStepHandler;
    /**
     * Read by AudioFocusHandler. When false, focus losses neither stop playback nor lower the
     * volume, and focus gains do not resume it.
     */
    boolean resumeOnFocus = true;

    /**
     * Registers this controller for the player's callbacks and FocusLossPauser as its state
     * listener. It then builds the tracked state and the progress reporter and adds both to
     * listeners in that order.
     */
    public PlaybackController(Context context, PlayerControls player) {
        this.player = player;
        this.player.setPreparedListener(this);
        this.player.setStartListener(this);
        this.player.setCompletionListener(this);
        this.player.setErrorListener(this);
        this.player.setSeekListener(this);
        this.player.setStateListener(focusPauseListener);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeStepHandler = new VolumeStepHandler(this);
        this.state = new PlaybackState();
        this.progressReporter = new ProgressReporter(this, state);
        this.listeners.add(state);
        this.listeners.add(progressReporter);
    }

    public void setUrlResolver(UrlResolver urlResolver) {
        this.urlResolver = urlResolver;
    }

    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setPauseListener(PauseListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    public void setFocusCallback(PlaybackCallback callback) {
        this.focusCallback = callback;
    }

    /**
     * Uses the tracked URL. Example: after playing a URL that isHttpUrl accepts, the type is
     * YoutubePlayer, so this returns false; stop then pauses at once and resume skips the fade-in.
     */
    private boolean isNativeEnabled() {
        return this.nativeEnabled &&
                PlayerManager.typeForUrl(getUrl()) != PlayerType.YoutubePlayer;
    }

    // Playback controls

    public void play(String url) {
        // A fade-out still running from the stop of the previous track would pause this one.
        volumeStepHandler.removeCallbacksAndMessages(null);
        // Focus is requested only when the player is not already playing, so switching tracks
        // mid-playback does not request it again.
        if (!player.isPlaying()) {
            this.audioManager.requestAudioFocus(this.focusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        playUrl(url, true);
    }

    private void playUrl(String url, boolean autoPlay) {
        // Only URLs that AppUtils.isHttpUrl accepts go through the resolver task; any other URL is
        // prepared directly.
        if (AppUtils.isHttpUrl(url)) {
            TaskRunner.submit(new ResolveUrlTask(this, url, autoPlay));
        } else {
            player.prepare(url, autoPlay);
        }
        // Listeners receive the URL as given, not the resolved one, so getUrl and isNativeEnabled
        // see the original.
        for (PlaybackControls listener : this.listeners) {
            listener.setDataSource(url);
        }
    }

    /**
     * Reflects the tracked state, which can differ from player.isPlaying, for example while a stop
     * fade-out is still running.
     */
    public boolean isPlaying() {
        return state.isPlaying();
    }

    public boolean isLoaded() { return state.isLoaded(); }

    public void resume() {
        if (!player.isPlaying()) {
            this.audioManager.requestAudioFocus(this.focusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        player.start();
        for (PlaybackControls listener : this.listeners) {
            listener.start();
        }
        if (isNativeEnabled()) {
            volumeStepHandler.startFadeIn();
        }
    }

    /**
     * For YouTube-type URLs the player is set straight to 10. This bypasses setVolume, so
     * getVolume keeps the earlier value.
     */
    public void lowerVolume() {
        if (isNativeEnabled()) {
            volumeStepHandler.startLowerFade();
        } else {
            player.setVolume(10);
        }
    }

    public void pause() {
        player.pause();
        for (PlaybackControls listener : this.listeners) {
            listener.pause();
        }
    }

    /**
     * On the fade path the listeners are paused right away, which marks the state not playing and
     * cancels progress, while the player keeps sounding until the fade handler acts.
     */
    public void stop() {
        if (isNativeEnabled()) {
            for (PlaybackControls listener : this.listeners) {
                listener.pause();
            }
            this.volumeStepHandler.startFadeOut();
        } else {
            this.pause();
        }
    }

    /**
     * The value goes to player.setVolume and is stored as the volume that getVolume returns.
     */
    public void setVolume(int volume) {
        player.setVolume(volume);
        for (PlaybackControls listener : this.listeners) {
            listener.setVolume(volume);
        }
    }

    public int getVolume() {
        return state.getVolume();
    }

    public void setPosition(int position) {
        player.seekTo(position);
        for (PlaybackControls listener : this.listeners) {
            listener.setPosition(position);
        }
    }

    /**
     * Refreshes the tracked position from the player only while playing. ProgressReporter calls
     * this every cycle, and its seekTo handler then posts the next progress event.
     */
    public int getPosition() {
        if (state.isPlaying()) {
            for (PlaybackControls listener : this.listeners) {
                listener.seekTo(player.getCurrentPosition());
            }
        }
        return state.getPosition();
    }

    public int getDuration() {
        return state.getDuration();
    }

    public String getUrl() {
        return state.getUrl();
    }

    public void attachView(ViewGroup playerView) {
        player.attachToView(playerView);
    }

    public void refresh() {
        // Captured before player.stop so that a track that was playing is started again through
        // resume, including a new focus request and fade-in.
        boolean isPlaying = state.isPlaying();
        player.stop();
        if (isPlaying) {
            resume();
        }
    }

    // Clean up.

    public void release() {
        // PlayerManager calls this on the YouTube controller whenever it switches into YouTube.
        player.release();
    }

    public void restore() {
        // PlayerManager calls this when it leaves YouTube for the native player.
        player.reset();
    }

    // PreparedListener

    @Override
    public void onPrepared() {
        // PlaybackState.setDuration marks the track loaded and resets its position to 0.
        for (PlaybackControls listener : this.listeners) {
            listener.setDuration(player.getDuration());
        }
        if (state.getPosition() > 0) {
            player.seekTo(state.getPosition());
        }
    }

    // StartListener

    @Override
    public void onStarted() {
        // Marks the state playing and restarts progress reporting before the outside startListener
        // hears.
        for (PlaybackControls listener : this.listeners) {
            listener.start();
        }
        if (this.startListener != null) {
            startListener.onStarted();
        }
    }

    // SeekCompleteListener

    @Override
    public void onSeekComplete() {
        // Forwards only when seekListener is set.
        for (PlaybackControls listener : this.listeners) {
            // PlaybackState and ProgressReporter both leave reset empty, so this loop currently
            // changes nothing in them.
            listener.reset();
        }
        if (this.seekListener != null) {
            seekListener.onSeekComplete();
        }
    }

    // CompletionListener

    @Override
    public void onCompletion() {
        // Stops playing, moves position to the duration and cancels pending progress, then tells
        // completionListener.
        for (PlaybackControls listener : this.listeners) {
            listener.prepare();
        }
        if (this.completionListener != null) {
            completionListener.onCompletion();
        }
    }

    // PauseListener

    @Override
    public void onPause() {
        // Marks the state unloaded and stops progress. ResolveUrlTask also calls this when
        // resolution yields nothing. pauseListener is told afterwards.
        for (PlaybackControls listener : this.listeners) {
            listener.release();
        }
        if (this.pauseListener != null) {
            pauseListener.onPause();
        }
    }
}
