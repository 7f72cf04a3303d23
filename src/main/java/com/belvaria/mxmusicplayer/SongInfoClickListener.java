/*
 * On click, opens a dialog holding a TrackOptionsDialog view for the track that PlayerManager2
 * reports as current, and routes its option clicks to a DialogConfirmListener; when there is no
 * current track, nothing happens.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.NowPlayingActivity;

public class SongInfoClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;

    public SongInfoClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final SongItem3 current = PlayerManager2.getInstance().getCurrentSong();
        if (current == null) return;
        TrackOptionsDialog optionsView = new TrackOptionsDialog(activity, current);
        new DialogBuilder(activity).setView(optionsView, false).show();
        optionsView.setClickListener(new DialogConfirmListener(this));

    }


}
