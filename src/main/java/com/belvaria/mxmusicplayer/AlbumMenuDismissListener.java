package com.belvaria.mxmusicplayer;

import android.view.View;

/**
 * Handles any click inside the album menu by calling AppDialog.dismiss.
 */
class AlbumMenuDismissListener implements View.OnClickListener {

    final AlbumMenuClickListener listener;

    AlbumMenuDismissListener(AlbumMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        AppDialog.dismiss();
    }
}
