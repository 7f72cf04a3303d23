/*
 * Adds the album menu's current item to the play queue, then forwards the click to the menu's
 * outer listener if one is set.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class AddToQueueClickListener implements View.OnClickListener {

    final AlbumMenuView owner;

    AddToQueueClickListener(AlbumMenuView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        SongActions.addToQueue(owner.getContext(), (MediaItem) owner.item);
        if (owner.clickListener != null) {
            owner.clickListener.onClick(v);
        }
    }
}
