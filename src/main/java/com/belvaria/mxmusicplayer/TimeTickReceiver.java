package com.belvaria.mxmusicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

import java.util.Calendar;

/**
 * Keeps the lock-screen clock current: the activity registers this for TIME_TICK, TIME_CHANGED and
 * TIMEZONE_CHANGED.
 */
public class TimeTickReceiver extends BroadcastReceiver {
    final MusicLockScreenActivity activity;

    public TimeTickReceiver(MusicLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A Calendar keeps the zone it was created in, so a zone change needs a new one.
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
            MusicLockScreenActivity.setCalendar(activity, Calendar.getInstance());
        }
        MusicLockScreenActivity.updateTime(activity);
    }
}
