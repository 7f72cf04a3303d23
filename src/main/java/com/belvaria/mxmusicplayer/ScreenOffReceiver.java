package com.belvaria.mxmusicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

/**
 * PlayService registers this for ACTION_SCREEN_OFF. While music is playing it opens the app's lock
 * screen, so that screen is what shows when the display comes back on.
 */
public class ScreenOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                && PlayerManager2.getInstance().isPlaying()) {
            MusicLockScreenActivity.start(context);
        }
    }
}
