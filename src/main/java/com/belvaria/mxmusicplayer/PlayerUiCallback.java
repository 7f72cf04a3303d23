/*
 * Player UI callbacks. On open, the player is restored and playback paused. Both open and close
 * then restart whichever of the lock screen and the now-playing screen is on top. On close, if
 * neither is on top, the player screen is started through an action intent.
 */
package com.belvaria.mxmusicplayer;

import android.content.Intent;

import com.vallaria.musicplayer.NowPlayingActivity;
import com.vallaria.musicplayer.YYApplication;
import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

class PlayerUiCallback implements PlayerCallback {
    final PlaybackBinder binder;

    PlayerUiCallback(PlaybackBinder playbackBinder) {
        this.binder = playbackBinder;
    }

    @Override
    public void onOpen() {
        this.binder.player.restore();
        this.binder.pausePlayback();
        YYApplication app = (YYApplication) AppContext.getContext();
        // The lock screen is checked first, then the now-playing screen; only the first one found
        // on top is restarted.
        if (app.isTopActivity(MusicLockScreenActivity.class)) {
            MusicLockScreenActivity.start(AppContext.getContext());
        } else if (app.isTopActivity(NowPlayingActivity.class)) {
            NowPlayingActivity.launchFromContext(AppContext.getContext());
        }
    }

    @Override
    public void onClose() {
        YYApplication app = (YYApplication) AppContext.getContext();
        if (app.isTopActivity(MusicLockScreenActivity.class)) {
            MusicLockScreenActivity.start(AppContext.getContext());
        } else if (app.isTopActivity(NowPlayingActivity.class)) {
            NowPlayingActivity.launchFromContext(AppContext.getContext());
        } else {
            AppContext.getContext().startActivity(new Intent("com.belvaria.mxmusicplayer.action.startplayer"));
        }
    }
}
