package com.belvaria.mxmusicplayer;

import android.widget.Toast;

import com.vallaria.musicplayer.R;

final class PlaylistAddCallback implements OnActionListener {

    /**
     * Closes the add-to-playlist dialog, then shows a toast.
     */
    @Override
    public void onAction() {
        AppDialog.dismiss();
        ToastUtil.makeText(R.string.toast_add_to_playlist, Toast.LENGTH_SHORT).show();
    }
}
