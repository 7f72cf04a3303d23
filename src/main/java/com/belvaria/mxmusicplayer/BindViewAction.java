/*
 * Queues attaching a view group; when performed, it hands the stored view to the playback
 * controller's attachView.
 */
package com.belvaria.mxmusicplayer;

import android.view.ViewGroup;

class BindViewAction implements PlayerCommand {
    final ViewGroup view;
    final PlayerManager2 outer;

    BindViewAction(PlayerManager2 playerManager, ViewGroup viewGroup) {
        this.outer = playerManager;
        this.view = viewGroup;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.attachView(this.view);
    }
}
