/*
 * On click, asks the PlayerManager2 instance from getInstance() to play the next track; the
 * clicked view itself is not inspected.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.NowPlayingActivity;

public class NextTrackClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;

    public NextTrackClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlayerManager2.getInstance().playNext();
    }
}
