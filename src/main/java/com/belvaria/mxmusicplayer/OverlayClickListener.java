/*
 * Click handler that YoutubePlayerView attaches to its overlay in showOverlay. Each click calls
 * onOpen on the view's listener and is skipped when no listener is set.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {

    final YoutubePlayerView owner;

    OverlayClickListener(YoutubePlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.onOpen();
        }
    }
}
