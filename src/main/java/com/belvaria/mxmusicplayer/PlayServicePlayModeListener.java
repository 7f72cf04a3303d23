/*
 * Refreshes the service notification after a play mode change, passing whether the player is
 * playing. The new mode itself is not read.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.services.PlayService;

public class PlayServicePlayModeListener implements PlayModeListener2 {
    final PlayService service;

    public PlayServicePlayModeListener(PlayService playService) {
        this.service = playService;
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {
        NotificationHelper.postNotificationUpdate(this.service, PlayService.playerOf(this.service).isPlaying());
    }
}
