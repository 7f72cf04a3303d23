/*
 * Keeps the service notification in step with the playback state. Play events and onPauseWithFlag
 * show it as playing and, when a player exists, log a play of the current song. Pause, stop and
 * complete show it as not playing.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.services.PlayService;

public class PlayServiceStateListener implements PlayStateListener {
    final PlayService service;

    public PlayServiceStateListener(PlayService playService) {
        this.service = playService;
    }

    @Override
    public void onPlay() {
        NotificationHelper.postNotificationUpdate(this.service, true);
        if (this.service.getPlayer() != null) {
            OnlineMusicAnalytics.logPlay(this.service.getPlayer().getCurrentSong());
        }
    }

    @Override
    public void onPlayWithFlag(boolean wasPlaying) {
        NotificationHelper.postNotificationUpdate(this.service, true);
        if (this.service.getPlayer() != null) {
            OnlineMusicAnalytics.logPlay(this.service.getPlayer().getCurrentSong());
        }
    }

    @Override
    public void onPauseWithFlag(boolean wasPlaying) {
        NotificationHelper.postNotificationUpdate(this.service, true);
        if (this.service.getPlayer() != null) {
            OnlineMusicAnalytics.logPlay(this.service.getPlayer().getCurrentSong());
        }
    }

    @Override
    public void onPause() {
        NotificationHelper.postNotificationUpdate(this.service, false);
    }

    @Override
    public void onStop() {
        NotificationHelper.postNotificationUpdate(this.service, false);
    }

    @Override
    public void onComplete() {
        NotificationHelper.postNotificationUpdate(this.service, false);
    }
}
