package com.belvaria.mxmusicplayer;

import android.view.View;

class AddToPlaylistClickListener2 implements View.OnClickListener {

    final AlbumMenuView owner;

    AddToPlaylistClickListener2(AlbumMenuView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        // Unlike play-next and add-to-queue, this does not forward the click to clickListener.
        SongActions.addToPlaylist(owner.getContext(), (MediaItem) owner.item);
    }
}
