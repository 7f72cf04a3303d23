/*
 * Passes the album menu's item to SongActions.confirmDelete; the click is not forwarded to the
 * menu's outer listener.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class AlbumMenuDeleteListener implements View.OnClickListener {

    final AlbumMenuView owner;

    AlbumMenuDeleteListener(AlbumMenuView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        SongActions.confirmDelete(owner.getContext(), owner.item);
    }
}
