/*
 * On click, asks the PlayerManager2 instance to play the previous track through playPrevious; the
 * clicked view is not inspected.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.NowPlayingActivity;

public class PreviousTrackClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;

    public PreviousTrackClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlayerManager2.getInstance().playPrevious();
    }
}
