/*
 * Picks and plays a random song after a pull-to-refresh: execute chooses nextSong from all songs,
 * and onComplete ends the refresh and starts playback in shuffle mode, or marks the refresh failed
 * when there is no song.
 */
package com.belvaria.mxmusicplayer;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vallaria.musicplayer.main.MainView;

import java.util.Collections;
import java.util.List;
import java.util.Random;

class ShuffleTask extends Task {

    final ShuffleListener owner;
    final RefreshLayout callback;

    private List<SongItem3> songs;
    private SongItem3 nextSong;

    ShuffleTask(ShuffleListener owner, RefreshLayout callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void execute() {
        songs = SongRepository.getAllSongs();
        int size = songs.size();
        // No songs gives no pick; a single song is picked even if it is the one playing.
        if (size == 0) {
            this.nextSong = null;
            return;
        } else if (size == 1) {
            this.nextSong = songs.get(0);
            return;
        }

        SongItem3 current = PlayerManager2.getInstance().getCurrentSong();
        if (current != null) {
            // Keeps the playing song from being picked again; it is also left out of the queue
            // handed to playListFrom.
            songs.remove(current);
        }

        Collections.shuffle(songs, new Random(System.currentTimeMillis()));
        this.nextSong = songs.get(0);

        // prefer a song that has never been played
        for (SongItem3 song : songs) {
            if (song.lastPlayedTimestamp == 0) {
                this.nextSong = song;
                return;
            }
        }
    }

    @Override
    public void onComplete() {
        if (this.nextSong == null) {
            // The refresh ends after 500 ms marked failed, and playback is left untouched.
            this.callback.finishRefresh(500, false);
            return;
        }
        this.callback.finishRefresh(500, true);
        MainView.getRefreshHeader(this.owner.view).setPlayingText(this.nextSong.title);
        PlayerManager2.getInstance().playListFrom(songs, this.nextSong);
        PlayerManager2.getInstance().setPlayMode(PlayMode.SHUFFLE);
    }
}
