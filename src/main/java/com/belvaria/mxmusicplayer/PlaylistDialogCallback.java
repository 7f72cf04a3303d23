/*
 * Closes the app dialog through AppDialog.dismiss whenever the add-to-playlist view reports an
 * action.
 */
package com.belvaria.mxmusicplayer;

class PlaylistDialogCallback implements OnActionListener {



    final AddToPlaylistClickListener listener;

    PlaylistDialogCallback(AddToPlaylistClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAction() {
        AppDialog.dismiss();
    }

}
