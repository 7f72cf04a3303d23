package com.belvaria.mxmusicplayer;

import android.view.View;

/**
 * Picking an option in the track options dialog closes it through AppDialog.dismiss().
 */
class DialogConfirmListener implements View.OnClickListener {
    final SongInfoClickListener parent;

    DialogConfirmListener(SongInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AppDialog.dismiss();
    }
}
