/*
 * Hands the player the recently added songs together with the song saved as last played, then
 * opens the now-playing screen only if that left a current song; otherwise the tap has no visible
 * effect.
 */
package com.belvaria.mxmusicplayer;

import android.app.Activity;

import com.vallaria.musicplayer.NowPlayingActivity;

import java.util.List;

class HomeNowPlayingTask extends Task {

    final HomeClickListener parent;

    HomeNowPlayingTask(HomeClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void execute() {
        SongItem3 song = SongRepository.getSong(AppSettings.getLastPlaySong());
        List<SongItem3> songs = SongRepository.getRecentlyAdded();
        PlayerManager2.getInstance().updatePlaylist(songs, song);
    }

    @Override
    public void onComplete() {
        if (PlayerManager2.getInstance().getCurrentSong() != null) {
            NowPlayingActivity.launch((Activity) parent.owner.getContext());
        }
    }
}
