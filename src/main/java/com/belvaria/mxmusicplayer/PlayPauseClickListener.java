/*
 * On click, switches between playing and paused through togglePlayPause on the PlayerManager2
 * instance, whichever view was clicked.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.NowPlayingActivity;

public class PlayPauseClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;

    public PlayPauseClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlayerManager2.getInstance().togglePlayPause();
    }
}
