/*
 * Keeps one PlaybackController per PlayerType, created on first use, and routes every command to
 * the controller for currentType. play first calls switchPlayer, which stops the current
 * controller, resets or releases controllers as the type changes, and then updates currentType
 * from the URL. Listener, resolver, focus-callback and YouTube settings are copied into a
 * controller only when it is created, so the setters must be called before the first command that
 * creates it; later calls do not reach existing controllers.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Coordinates interactions between multiple media player controllers.
 */
public class PlayerManager {

    /**
     * Filled lazily by createPlayer; a controller is never removed once stored, so it is reused
     * for every later URL of that type.
     */
    private HashMap<PlayerType, PlaybackController> players = new HashMap<PlayerType, PlaybackController>();
    /**
     * Starts as NativePlayer, so the first call to play stops a freshly created native controller
     * before switching.
     */
    private PlayerType currentType = PlayerType.NativePlayer;
    private UrlResolver urlResolver;
    private PlaybackCallback focusCallback;
    private PauseListener pauseListener;
    private CompletionListener completionListener;
    private StartListener startListener;
    private PlayerCallback youtubeSettings;
    private Context context;

    public PlayerManager(Context context) {
        this.context = context;
    }

    /**
     * Only URLs passing AppUtils.isHttpUrl go to the YouTube player. Null or empty URLs always map to
     * the native player.
     */
    public static PlayerType typeForUrl(String url) {
        // A URL that AppUtils.isHttpUrl accepts maps to YoutubePlayer; anything else maps to
        // NativePlayer.
        return AppUtils.isNullOrEmpty(url) ? PlayerType.NativePlayer
                : AppUtils.isHttpUrl(url) ? PlayerType.YoutubePlayer
                : PlayerType.NativePlayer;
    }

    private PlaybackController currentPlayer() {
        return playerFor(currentType);
    }

    private PlaybackController playerFor(PlayerType type) {
        // Looking up the current player can create a controller as a side effect, which is why
        // stop and isPlaying work before any play.
        return players.containsKey(type) ? players.get(type) : createPlayer(type);
    }

    private PlaybackController createPlayer(PlayerType type) {
        PlaybackController newPlayer = null;
        FloatingVideoPlayer youtubePlayer = null;

        switch (type) {
            case NativePlayer:
                // The native controller wraps a MediaPlayerController, while the YouTube one wraps
                // a FloatingVideoPlayer that also receives youtubeSettings.
                newPlayer = new PlaybackController(context, new MediaPlayerController(context));
                break;
            case YoutubePlayer:
                youtubePlayer = new FloatingVideoPlayer(context);
                youtubePlayer.setPlayerCallback(this.youtubeSettings);
                newPlayer = new PlaybackController(context, youtubePlayer);
                break;
        }

        if (newPlayer != null) {
            // These values are copied now; a listener set on the manager afterwards is never
            // passed to this controller.
            newPlayer.setCompletionListener(this.completionListener);
            newPlayer.setStartListener(this.startListener);
            newPlayer.setPauseListener(this.pauseListener);
            newPlayer.setUrlResolver(this.urlResolver);
            newPlayer.setFocusCallback(this.focusCallback);
        }

        players.put(type, newPlayer);

        return newPlayer;
    }

    public void switchPlayer(String url) {
        PlayerType oldType = this.currentType;
        PlayerType newType = typeForUrl(url);
        // The old controller is stopped even when the type does not change, so replaying on the
        // same player first fades out or pauses the current track.
        playerFor(oldType).stop();

        // Leaving YouTube for native resets the old player. Any switch into YouTube, including
        // YouTube to YouTube, calls release on the new controller.
        if (oldType == PlayerType.YoutubePlayer && newType == PlayerType.NativePlayer) {
            playerFor(oldType).restore();
        } else if (newType == PlayerType.YoutubePlayer) {
            playerFor(newType).release();
        }

        // currentType changes only after the stop and the release or restore calls above.
        this.currentType = newType;
    }


    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setPauseListener(PauseListener listener) {
        this.pauseListener = listener;
    }

    public boolean isPlaying() {
        return currentPlayer().isPlaying();
    }

    public boolean isLoaded() {
        return currentPlayer().isLoaded();
    }

    public void setAutoPlay(boolean shouldPlaySingle) {
    }

    public void play(String url) {
        switchPlayer(url);
        // The URL is classified twice, once in switchPlayer and once inside the controller's
        // isNativeEnabled, and both use the same typeForUrl rule.
        currentPlayer().play(url);
    }

    public void resume() {
        currentPlayer().resume();
    }

    public void stop() {
        currentPlayer().stop();
    }

    public void seekTo(int position) {
        // This goes to setPosition, which is the controller's seek.
        currentPlayer().setPosition(position);
    }

    public int getPosition() {
        return currentPlayer().getPosition();
    }

    public int getDuration() {
        return currentPlayer().getDuration();
    }

    public void attachView(ViewGroup viewPlaceholder) {
        currentPlayer().attachView(viewPlaceholder);
    }

    public void refresh() {
        currentPlayer().refresh();
    }

    public void restore() {
        currentPlayer().restore();
    }

    public void setUrlResolver(UrlResolver resolver) {
        this.urlResolver = resolver;
    }

    public void setFocusCallback(PlaybackCallback callback) {
        this.focusCallback = callback;
    }

    public void setYoutubeSettings(PlayerCallback settings) {
        this.youtubeSettings = settings;
    }
}
