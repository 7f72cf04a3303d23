/*
 * Click handler that switches the now-playing screen to the lyrics view through
 * NowPlayingActivity.showLyrics, whichever view was clicked.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.NowPlayingActivity;

public class NowPlayingActionClickListener implements View.OnClickListener {


    final NowPlayingActivity activity;

    public NowPlayingActionClickListener(NowPlayingActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NowPlayingActivity.showLyrics(activity);
    }
}
