package com.belvaria.mxmusicplayer;

import android.view.View;

class DeleteClickListener2 implements View.OnClickListener {

    final AlbumMenuView owner;

    DeleteClickListener2(AlbumMenuView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        // Only asks for confirmation; clickListener is not told about the click.
        SongActions.confirmDelete(owner.getContext(), owner.item);
    }
}
