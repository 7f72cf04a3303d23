/*
 * Connection used by BaseBackgroundActivity. When the play service connects, it passes the binder,
 * cast to PlaybackController2, to the activity if the activity has already resumed, then marks the
 * activity as bound.
 */
package com.belvaria.mxmusicplayer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PlayServiceConnection implements ServiceConnection {
    final BaseBackgroundActivity activity;
    PlayServiceConnection(BaseBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if(activity.resumed) {
            activity.onPlayServiceBound((PlaybackController2) service);
        }
        activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
