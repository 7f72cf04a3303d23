/*
 * Click handler that switches the now-playing screen back to the artwork through
 * NowPlayingActivity.showArtwork, whichever view was clicked.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.NowPlayingActivity;

public class NowPlayingSecondaryClickListener implements View.OnClickListener {



    final NowPlayingActivity activity;

    public NowPlayingSecondaryClickListener(NowPlayingActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NowPlayingActivity.showArtwork(activity);
    }

}
