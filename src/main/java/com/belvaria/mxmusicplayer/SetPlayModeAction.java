/*
 * Queues a play-mode change; when performed, it passes the stored mode to the playback
 * controller's setPlayMode.
 */
package com.belvaria.mxmusicplayer;

class SetPlayModeAction implements PlayerCommand {
    final PlayMode mode;
    final PlayerManager2 outer;

    SetPlayModeAction(PlayerManager2 playerManager, PlayMode playMode) {
        this.outer = playerManager;
        this.mode = playMode;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.setPlayMode(this.mode);
    }
}
