/*
 * Closes the now-playing screen by finishing the stored NowPlayingActivity whenever the attached
 * view is clicked.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.NowPlayingActivity;

public class CloseClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;

    public CloseClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
