/*
 * Passes the album menu's item to the add-to-playlist action, without forwarding the click to the
 * menu's outer listener.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class AlbumMenuAddToPlaylistListener implements View.OnClickListener {

    final AlbumMenuView owner;

    AlbumMenuAddToPlaylistListener(AlbumMenuView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        SongActions.addToPlaylist(owner.getContext(), owner.item);
    }
}
