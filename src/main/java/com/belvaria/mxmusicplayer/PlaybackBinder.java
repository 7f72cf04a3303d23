/*
 * Acts as an Android Binder that controls playback. Commands are applied to a PlayQueue2 and a
 * PlayerManager, and the results are reported to PlayStateListeners through stateNotifier and to
 * PlayModeListener2s on mode changes. It is also the player's start, completion and pause
 * listener, so a finished song moves the queue on and a started one schedules play statistics.
 * Every new song starts through startTrack, which selects it, registers the media button receiver
 * and starts the player.
 */
package com.belvaria.mxmusicplayer;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.os.Binder;
import android.view.ViewGroup;

import com.vallaria.musicplayer.headset.RemoteMediaButtonReceiver;

import java.util.ArrayList;
import java.util.List;

public class PlaybackBinder extends Binder implements CompletionListener, PauseListener, StartListener, PlaybackController2 {
    /**
     * Used only to register and unregister receiverComponent for media button events.
     */
    private AudioManager audioManager;
    private UrlResolver urlResolver = new LastFmUrlResolver(this);
    private PlaybackCallback mediaCallback = new MediaControlCallback(this);
    /**
     * Prevents registering or unregistering the receiver twice. Both startTrack and
     * MediaControlCallback call these methods.
     */
    private boolean mediaButtonRegistered = false;
    /**
     * addModeListener keeps this list free of null and duplicate entries.
     */
    private List<PlayModeListener2> modeListeners = new ArrayList<>();
    private boolean notificationEnabled = true;
    /**
     * Package-visible because PlayerUiCallback restores this player directly.
     */
    PlayerManager player;
    private int position = 0;
    /**
     * Package-visible because PlaybackStartTask reads the selected song from it.
     */
    PlayQueue2 queue = new PlayQueue2();
    private ComponentName receiverComponent;
    private boolean resumeOnPlug = false;
    private boolean lockScreenEnabled = true;
    /**
     * MediaControlCallback also sends focus-driven resume and pause events through this notifier.
     */
    PlaybackEventDispatcher stateNotifier;
    private PlayerCallback uiCallback = new PlayerUiCallback(this);

    /**
     * Field initializers have already built the URL resolver, UI callback and focus callback. Here
     * they are handed to the player, and this binder becomes its start, completion and pause
     * listener.
     */
    public PlaybackBinder(Context context) {
        this.player = new PlayerManager(context);
        this.player.setAutoPlay(true);
        this.player.setStartListener(this);
        this.player.setCompletionListener(this);
        this.player.setPauseListener(this);
        this.player.setYoutubeSettings(this.uiCallback);
        this.player.setUrlResolver(this.urlResolver);
        this.player.setFocusCallback(this.mediaCallback);
        this.stateNotifier = new PlaybackEventDispatcher();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.receiverComponent = new ComponentName(context, RemoteMediaButtonReceiver.class);
    }

    @Override
    public void playListFrom(List<SongItem3> list, SongItem3 startSong) {
        // Read before startTrack changes the player, so listeners learn whether something was
        // playing before the switch.
        boolean wasPlaying = this.player.isPlaying();
        this.queue.setSongs(list, startSong);
        startTrack(startSong);
        this.stateNotifier.onPlayWithFlag(wasPlaying);
    }

    @Override
    public void updatePlaylist(List<SongItem3> list, SongItem3 startSong) {
        // Replaces the queue and moves the selection without starting playback or notifying
        // anyone.
        this.queue.setSongs(list, startSong);
    }

    /**
     * Removes the listed songs from the queue rather than replacing it. Removing the last one
     * fires the queue's empty listeners.
     */
    @Override
    public void onPlaylistChanged(List<SongItem3> list) {
        for (SongItem3 song : list) {
            this.queue.removeSong(song);
        }
    }

    @Override
    public void playSong(SongItem3 song) {
        boolean wasPlaying = this.player.isPlaying();
        startTrack(song);
        this.stateNotifier.onPlayWithFlag(wasPlaying);
    }

    /**
     * Three cases: a playing player is stopped and a pause is reported; a loaded but idle one
     * resumes; with nothing loaded, the selected song starts from the beginning and is reported as
     * not playing before.
     */
    @Override
    public void togglePlayPause() {
        if (this.player.isPlaying()) {
            this.player.stop();
            this.stateNotifier.onPause();
        } else if (this.player.isLoaded()) {
            this.player.resume();
            this.stateNotifier.onPlay();
        } else {
            startTrack(this.queue.getSelectedSong());
            this.stateNotifier.onPlayWithFlag(false);
        }
    }

    /**
     * Called by PlayerUiCallback.onOpen; it matches the pause branch of togglePlayPause.
     */
    public void pausePlayback() {
        this.player.stop();
        this.stateNotifier.onPause();
    }

    @Override
    public void playPrevious() {
        boolean wasPlaying = this.player.isPlaying();
        MediaItem track = this.queue.previousSong(true);
        // An emptied queue has no song to go to.
        if (track == null) {
            return;
        }
        startTrack(track);
        // Reported through onPauseWithFlag, unlike playNext. PlayServiceStateListener treats both
        // calls the same way.
        this.stateNotifier.onPauseWithFlag(wasPlaying);
    }

    @Override
    public void playNext() {
        boolean wasPlaying = this.player.isPlaying();
        MediaItem track = this.queue.nextSong(true);
        if (track == null) {
            return;
        }
        startTrack(track);
        this.stateNotifier.onPlayWithFlag(wasPlaying);
    }

    /**
     * selectSong runs before getLastPlayed, so the posted SongPair holds the song selected before
     * this one and the new track. Playing the song that is already selected leaves the previous
     * song unchanged.
     */
    private void startTrack(MediaItem track) {
        registerMediaButton();
        this.queue.selectSong(track);
        this.player.play(track.getSecondaryKey());
        AppEventBus.getInstance().post(new SongPair(this.queue.getLastPlayed(), track));
    }

    @Override
    public final void onCompletion() {
        // Only LIST mode on the last song stops. Because nextSong is asked for an automatic step,
        // SONG_REPEAT replays the same song and the other modes advance or wrap.
        if (this.queue.isLastInList()) {
            this.stateNotifier.onStop();
            return;
        }
        startTrack(this.queue.nextSong(false));
        this.stateNotifier.onPlayWithFlag(true);
    }

    /**
     * The player's pause event is passed on to state listeners as onComplete.
     */
    @Override
    public final void onPause() {
        this.stateNotifier.onComplete();
    }

    @Override
    public void onStarted() {
        // PlaybackStartTask records the play later and reads whatever song is selected when it
        // runs.
        TaskRunner.schedule(new PlaybackStartTask(this), 1000, 0);
    }

    @Override
    public void seekTo(int position) {
        this.player.seekTo(position);
    }

    @Override
    public boolean isPlaying() {
        return this.player.isPlaying();
    }

    @Override
    public int getPosition() {
        return this.player.getPosition();
    }

    public int getDuration() {
        return this.player.getDuration();
    }

    /**
     * Every method in this class that fills the queue passes SongItem3 items, and these casts rely
     * on that.
     */
    @Override
    public SongItem3 getCurrentSong() {
        return (SongItem3) this.queue.getSelectedSong();
    }

    @Override
    public SongItem3 getNextSong() {
        return (SongItem3) this.queue.peekNext();
    }

    @Override
    public SongItem3 getPreviousSong() {
        return (SongItem3) this.queue.peekPrevious();
    }

    /**
     * Unlike cycleRepeatMode, this does not save the mode to AppSettings.
     */
    @Override
    public void setPlayMode(PlayMode playMode) {
        this.queue.setPlayMode(playMode);
        for (PlayModeListener2 onPlayModeChanged : this.modeListeners) {
            onPlayModeChanged.onPlayModeChanged(playMode);
        }
    }

    public PlayMode getPlayMode() {
        return this.queue.getPlayMode();
    }

    @Override
    public PlayMode cycleRepeatMode() {
        // The saved mode is the one a new PlayQueue2 reads in its constructor.
        PlayMode newMode = this.queue.cyclePlayMode();
        AppSettings.setPlayMode(newMode);
        for (PlayModeListener2 onPlayModeChanged : this.modeListeners) {
            onPlayModeChanged.onPlayModeChanged(newMode);
        }
        return newMode;
    }

    @Override
    public List<SongItem3> getPlaylist() {
        // This is the queue's live list, so changes a caller makes to it change the queue.
        return (List<SongItem3>) this.queue.getSongs();
    }

    @Override
    public void appendSongs(List<SongItem3> list) {
        // Goes through insertNext, so the songs land right after the current one in reverse order,
        // while enqueueSongs appends them at the end.
        this.queue.addSongs(list);
    }

    @Override
    public void enqueueSong(SongItem3 song) {
        this.queue.addSong(song);
    }

    @Override
    public void enqueueSongs(List<SongItem3> list) {
        this.queue.addSongsSync(list);
    }

    @Override
    public void addStateListener(PlayStateListener playStateListener) {
        this.stateNotifier.addListener(playStateListener);
    }

    @Override
    public void removeStateListener(PlayStateListener playStateListener) {
        this.stateNotifier.removeListener(playStateListener);
    }

    @Override
    public void addModeListener(PlayModeListener2 playModeListener) {
        // Null and already registered listeners are ignored. A new listener is told the current
        // mode at once so it starts in step.
        if (playModeListener != null && !this.modeListeners.contains(playModeListener)) {
            this.modeListeners.add(playModeListener);
            playModeListener.onPlayModeChanged(this.queue.getPlayMode());
        }
    }

    @Override
    public void removeModeListener(PlayModeListener2 playModeListener) {
        if (playModeListener != null && this.modeListeners.contains(playModeListener)) {
            this.modeListeners.remove(playModeListener);
        }
    }

    @Override
    public void attachView(ViewGroup viewGroup) {
        this.player.attachView(viewGroup);
    }

    @Override
    public void releasePlayer() {
        this.player.refresh();
    }

    /**
     * Runs before every new track and on audio focus gain; the flag makes repeated calls harmless.
     */
    final void registerMediaButton() {
        if (!this.mediaButtonRegistered) {
            this.audioManager.registerMediaButtonEventReceiver(this.receiverComponent);
            this.mediaButtonRegistered = true;
        }
    }

    /**
     * Called on audio focus loss; does nothing unless the receiver is registered.
     */
    final void unregisterMediaButton() {
        if (this.mediaButtonRegistered) {
            this.audioManager.unregisterMediaButtonEventReceiver(this.receiverComponent);
            this.mediaButtonRegistered = false;
        }
    }
}
