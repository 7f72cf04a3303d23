/*
 * Queues the album menu's item to play next, then forwards the click to the menu's outer listener
 * if one is set.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class PlayNextClickListener implements View.OnClickListener {

    final AlbumMenuView owner;

    PlayNextClickListener(AlbumMenuView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        SongActions.playNext(owner.getContext(), (MediaItem) owner.item);
        if (owner.clickListener != null) {
            owner.clickListener.onClick(v);
        }
    }
}
