/*
 * Opens a dialog asking for a new playlist name when the "new playlist" row of an
 * AddToPlaylistView is tapped, and hands the typed name to a PlaylistNameInputCallback.
 */
package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.view.View;

import com.vallaria.musicplayer.R;

class AddToNewPlaylistClickListener implements View.OnClickListener {

    /**
     * Kept so the input callback can reach the view and its media item through this listener.
     */
    final AddToPlaylistView view;

    AddToNewPlaylistClickListener(AddToPlaylistView addToPlaylistView) {
        view = addToPlaylistView;
    }

    @Override
    public void onClick(View v) {

        // The view's context is cast to Activity, so the view must have been built with an
        // Activity context or this throws ClassCastException.
        new DialogBuilder((Activity) view.getContext())
                .setTitle(R.string.new_playlist)
                .setInput(R.string.home_define_input_new_playist_name, 0, false,
                        new PlaylistNameInputCallback(this)).show();
    }

}
