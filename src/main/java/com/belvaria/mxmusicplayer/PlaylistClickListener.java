/*
 * On click, builds a new PlaylistView for the activity and shows it in a dialog titled with the
 * now_playlist string, so each click gets a freshly built list rather than a reused one.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.NowPlayingActivity;
import com.vallaria.musicplayer.R;

public class PlaylistClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;

    public PlaylistClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlaylistView playlistView = new PlaylistView(activity);
        new DialogBuilder(activity).setTitle(R.string.now_playlist).setView(playlistView, false).show();
    }
}
