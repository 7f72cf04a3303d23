/*
 * Click handler that reports a close to the owner's PlayerCallback on any click, and does nothing
 * when none is set.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {
    final YoutubePlayerView owner;

    PlayerClickListener(YoutubePlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onClose();
        }
    }
}
