package com.belvaria.mxmusicplayer;

import android.widget.Toast;

import com.vallaria.musicplayer.R;

final class PlaylistAddCallback implements OnActionListener {

    /**
     * Refreshes the library so the playlist change shows, then shows a toast.
     */
    @Override
    public void onAction() {
        Library.refresh();
        ToastUtil.makeText(R.string.toast_add_to_playlist, Toast.LENGTH_SHORT).show();
    }
}
