/*
 * Shows a dialog for adding the song that is playing now to a playlist. The dialog's content is an
 * AddToPlaylistView, and a PlaylistDialogCallback attached to that view closes the dialog.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.NowPlayingActivity;
import com.vallaria.musicplayer.R;

/**
 * @describe 添加到播放列表点击事件
 */
public class AddToPlaylistClickListener implements View.OnClickListener {

    final NowPlayingActivity activity;

    public AddToPlaylistClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(View v) {
        // The current song is read at click time, so each click targets whatever is playing at
        // that moment.
        AddToPlaylistView playlistView = new AddToPlaylistView(activity, PlayerManager2.getInstance().getCurrentSong());
        new DialogBuilder(activity)
                .setTitle(R.string.add_to_playlist)
                .setView(playlistView, false)
                .show();
        // After an action in the dialog, the dialog is closed.
        playlistView.setListener(new PlaylistDialogCallback(this));
    }
}
