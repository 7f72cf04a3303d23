package com.belvaria.mxmusicplayer;

import android.view.View;

/**
 * Confirming the track options dialog refreshes the library through Library.refresh().
 */
class DialogConfirmListener implements View.OnClickListener {
    final SongInfoClickListener parent;

    DialogConfirmListener(SongInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Library.refresh();
    }
}
