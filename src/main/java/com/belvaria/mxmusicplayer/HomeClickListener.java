/*
 * Opens the now-playing screen for the tapped artwork; with no current song it first restores a
 * playlist through HomeNowPlayingTask. The bar's context must be an Activity.
 */
package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.view.View;

import com.vallaria.musicplayer.NowPlayingActivity;

class HomeClickListener implements View.OnClickListener {

    final BaseActionBar owner;

    HomeClickListener(BaseActionBar view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        if (PlayerManager2.getInstance().getCurrentSong() == null) {
            TaskRunner.execute(new HomeNowPlayingTask(this));
        } else {
            NowPlayingActivity.launch((Activity) owner.getContext());
        }
    }
}
