package com.belvaria.mxmusicplayer;

/**
 * Deferred command that PlayerManager.playPrevious queues; calls playPrevious on the player.
 */
class PauseAction implements PlayerCommand {
    final PlayerManager outer;

    PauseAction(PlayerManager playerManager) {
        this.outer = playerManager;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.playPrevious();
    }
}
