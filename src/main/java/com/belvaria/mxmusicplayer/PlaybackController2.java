/*
 * Declares the commands, queue queries and listener registration that PlaybackBinder implements:
 * starting a list or a single song, skipping, pausing, seeking, changing the play mode, editing
 * the queue and attaching a view to the player.
 */
package com.belvaria.mxmusicplayer;

import android.view.ViewGroup;

import java.util.List;

public interface PlaybackController2 {
    void addModeListener(PlayModeListener2 playModeListener);

    void addStateListener(PlayStateListener playStateListener);

    /**
     * PlaybackBinder inserts these right after the current song, while enqueueSongs appends them
     * at the end.
     */
    void appendSongs(List<SongItem3> list);

    void attachView(ViewGroup viewGroup);

    PlayMode cycleRepeatMode();

    void enqueueSong(SongItem3 songItem3);

    void enqueueSongs(List<SongItem3> list);

    SongItem3 getCurrentSong();

    SongItem3 getNextSong();

    int getPosition();

    SongItem3 getPreviousSong();

    List<SongItem3> getPlaylist();

    boolean isPlaying();

    void onPlaylistChanged(List<SongItem3> list);

    void playListFrom(List<SongItem3> list, SongItem3 songItem3);

    void playNext();

    void playPrevious();

    void playSong(SongItem3 songItem3);

    void releasePlayer();

    void removeModeListener(PlayModeListener2 playModeListener);

    void removeStateListener(PlayStateListener playStateListener);

    void seekTo(int i);

    void setPlayMode(PlayMode playMode);

    void togglePlayPause();

    void updatePlaylist(List<SongItem3> list, SongItem3 songItem3);
}
