/*
 * Click handler for the lock screen that shows the current playlist in a titled dialog built on
 * the stored activity.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;
import android.view.View.OnClickListener;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

public class LockScreenPlaylistClickListener implements OnClickListener {
    final MusicLockScreenActivity activity;

    public LockScreenPlaylistClickListener(MusicLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// A fresh playlist view and dialog are built on every click.
    	PlaylistView playlistView = new PlaylistView(activity);
    	// The stored activity serves as context for both the playlist view and the dialog.
    	new DialogBuilder(activity).setTitle(R.string.now_playlist).setView(playlistView, false).show();		
    }
}
