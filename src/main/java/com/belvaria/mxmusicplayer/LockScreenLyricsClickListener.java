/*
 * Click handler bound to one lock-screen activity at construction; each click passes that instance
 * to the activity's static showLyrics method.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;
import android.view.View.OnClickListener;

import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

/**
 * Clicking opens the lyrics view of the given lock-screen activity.
 */
public class LockScreenLyricsClickListener implements OnClickListener {
    final MusicLockScreenActivity activity;

    public LockScreenLyricsClickListener(MusicLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The static call acts on the stored activity, not on the clicked view.
        MusicLockScreenActivity.showLyrics(activity);
    }
}
