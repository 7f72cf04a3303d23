/*
 * Skips to the next song through the shared PlayerManager2 instance when the lock-screen next
 * button is clicked.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;
import android.view.View.OnClickListener;

import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

public class NextClickListener implements OnClickListener {
    final MusicLockScreenActivity activity;

    public NextClickListener(MusicLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerManager2.getInstance().playNext();
    }
}
