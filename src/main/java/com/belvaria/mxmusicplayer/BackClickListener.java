/*
 * Closes the given playlist screen by finishing its activity on any click of the view.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.playlist.PlayListActivity;

public class BackClickListener implements View.OnClickListener {

    final PlayListActivity activity;
    public BackClickListener(PlayListActivity playListActivity) {
        this.activity = playListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
