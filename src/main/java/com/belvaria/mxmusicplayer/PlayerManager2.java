/*
 * Fronts the application's player as one shared PlaybackController2, splitting its methods into
 * commands and queries. Each command wraps its arguments in its own PlayerCommand object and
 * passes it to withPlayer. withPlayer performs the command on the player from the application's
 * getPlayer when that player is non-null, and otherwise hands it to a WaitForPlayerTask on
 * TaskRunner. Queries never wait: they look the player up on each call and return fixed fallbacks
 * while it is null. No playback state is kept here; the only field is the shared instance.
 */
package com.belvaria.mxmusicplayer;

import android.view.ViewGroup;

import com.vallaria.musicplayer.YYApplication;

import java.util.ArrayList;
import java.util.List;

public class PlayerManager2 implements PlaybackController2 {
    /**
     * Made on the first getInstance call and then reused; the private constructor leaves
     * getInstance as the only way to obtain it.
     */
    private static PlayerManager2 instance;

    public static PlayerManager2 getInstance() {
        if (instance == null) {
            instance = new PlayerManager2();
        }
        return instance;
    }

    private PlayerManager2() {
    }

    public PlaybackController2 getPlayer() {
        // Looked up afresh on every call through the application context, so it shows whether the
        // player exists right now; the callers here treat null as not created yet.
        return ((YYApplication) AppContext.getContext().getApplicationContext()).getPlayer();
    }

    // Runs the command at once if the player exists, otherwise as soon as it has been created.
    public void withPlayer(PlayerCommand playerCommand) {
        YYApplication application = (YYApplication) AppContext.getContext().getApplicationContext();
        if (application.getPlayer() != null) {
            playerCommand.perform(application.getPlayer());
        } else {
            // The task gets this manager, the application and the command, and TaskRunner starts
            // it with no delay at the task's own priority.
            TaskRunner.execute(new WaitForPlayerTask(this, application, playerCommand));
        }
    }

    @Override
    public void playListFrom(List<SongItem3> songs, SongItem3 startSong) {
        // Every command below has this shape: one action object carrying the arguments, passed to
        // withPlayer, so a call made before the player exists takes effect later instead of being
        // dropped.
        withPlayer(new PlaySongsAtAction(this, songs, startSong));
    }

    @Override
    public void updatePlaylist(List<SongItem3> songs, SongItem3 startSong) {
        withPlayer(new QueueSongsAtAction(this, songs, startSong));
    }

    @Override
    public void playSong(SongItem3 song) {
        withPlayer(new PlaySongAction(this, song));
    }

    @Override
    public void togglePlayPause() {
        withPlayer(new TogglePlayPauseAction(this));
    }

    @Override
    public void playPrevious() {
        withPlayer(new PlayPreviousAction(this));
    }

    @Override
    public void playNext() {
        withPlayer(new SkipNextAction(this));
    }

    @Override
    public void seekTo(int position) {
        withPlayer(new SeekAction(this, position));
    }

    @Override
    public boolean isPlaying() {
        // With no player this reports not playing, and the position and song queries below fall
        // back to 0 and null.
        return getPlayer() != null && getPlayer().isPlaying();
    }

    @Override
    public int getPosition() {
        if (getPlayer() != null) {
            return getPlayer().getPosition();
        }
        return 0;
    }

    @Override
    public SongItem3 getCurrentSong() {
        if (getPlayer() != null) {
            return getPlayer().getCurrentSong();
        }
        return null;
    }

    @Override
    public SongItem3 getNextSong() {
        if (getPlayer() != null) {
            return getPlayer().getNextSong();
        }
        return null;
    }

    @Override
    public SongItem3 getPreviousSong() {
        if (getPlayer() != null) {
            return getPlayer().getPreviousSong();
        }
        return null;
    }

    @Override
    public void setPlayMode(PlayMode playMode) {
        withPlayer(new SetPlayModeAction(this, playMode));
    }

    @Override
    public PlayMode cycleRepeatMode() {
        // With no player nothing is cycled and LIST is returned, so a caller showing the result
        // sees LIST rather than a next mode.
        if (getPlayer() != null) {
            return getPlayer().cycleRepeatMode();
        }
        return PlayMode.LIST;
    }

    @Override
    public List<SongItem3> getPlaylist() {
        // With no player each call gets a new empty list, which the caller can change without
        // touching the player's queue.
        return getPlayer() != null ? getPlayer().getPlaylist() : new ArrayList<>();
    }

    @Override
    public void appendSongs(List<SongItem3> songs) {
        withPlayer(new InsertNextAction(this, songs));
    }

    @Override
    public void enqueueSong(SongItem3 song) {
        withPlayer(new AppendSongAction(this, song));
    }

    @Override
    public void enqueueSongs(List<SongItem3> songs) {
        withPlayer(new AppendSongsAction(this, songs));
    }

    @Override
    public void onPlaylistChanged(List<SongItem3> songs) {
        withPlayer(new RemoveSongsAction(this, songs));
    }

    @Override
    public void addStateListener(PlayStateListener playStateListener) {
        // Listener adds and removes go through withPlayer as well, so a listener added before the
        // player exists is attached once it is created.
        withPlayer(new AddStateListenerAction(this, playStateListener));
    }

    @Override
    public void removeStateListener(PlayStateListener playStateListener) {
        withPlayer(new RemoveStateListenerAction(this, playStateListener));
    }

    @Override
    public void addModeListener(PlayModeListener2 playModeListener) {
        withPlayer(new AddModeListenerAction(this, playModeListener));
    }

    @Override
    public void removeModeListener(PlayModeListener2 playModeListener) {
        withPlayer(new RemoveModeListenerAction(this, playModeListener));
    }

    @Override
    public void attachView(ViewGroup viewGroup) {
        withPlayer(new BindViewAction(this, viewGroup));
    }

    @Override
    public void releasePlayer() {
        // Release also waits for a player when none exists yet, so it reaches the player created
        // afterwards.
        withPlayer(new ReleaseAction(this));
    }
}
