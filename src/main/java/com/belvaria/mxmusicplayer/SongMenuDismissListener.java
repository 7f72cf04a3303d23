package com.belvaria.mxmusicplayer;

import android.view.View;

/**
 * Handles any click inside the track options menu by calling AppDialog.dismiss.
 */
class SongMenuDismissListener implements View.OnClickListener {

    final SongMenuClickListener listener;

    SongMenuDismissListener(SongMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        AppDialog.dismiss();
    }
}
