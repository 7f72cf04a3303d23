/*
 * Click handler bound to one lock-screen activity at construction; each click calls the activity's
 * static artwork refresh with that instance.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;
import android.view.View.OnClickListener;

import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

/**
 * Clicking refreshes the artwork of the given lock-screen activity.
 */
public class LockScreenArtworkClickListener implements OnClickListener {
    final MusicLockScreenActivity activity;

    public LockScreenArtworkClickListener(MusicLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The static call needs the stored activity passed in explicitly.
        MusicLockScreenActivity.refreshArtwork(activity);
    }
}
