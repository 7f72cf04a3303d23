/*
 * Task that gathers the songs for a media item in execute, then in onComplete appends them through
 * PlayerManager2 and shows a toast. onComplete reads the list that execute filled.
 */
package com.belvaria.mxmusicplayer;

import android.widget.Toast;

import com.vallaria.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

final class PlayNextTask extends Task {

    final MediaItem song;
    private List<SongItem3> songs = new ArrayList<>();

    PlayNextTask(MediaItem song) {
        this.song = song;
    }

    @Override
    public void execute() {
        // A single song is used directly; any other item is expanded through SongRepository.
        if (song instanceof SongItem3) {
            songs.add((SongItem3) song);
        } else {
            songs.addAll(SongRepository.getSongsOf(song));
        }
    }

    @Override
    public void onComplete() {
        // An empty result appends nothing and shows no toast.
        if (songs.size() == 0) {
            return;
        }

        PlayerManager2.getInstance().appendSongs(songs);
        ToastUtil.makeText(R.string.toast_play_next, Toast.LENGTH_SHORT).show();
    }
}
