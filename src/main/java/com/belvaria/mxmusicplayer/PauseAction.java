package com.belvaria.mxmusicplayer;

/**
 * Deferred command that PlayerManager.playPrevious queues; calls playPrevious on the player.
 */
class PauseAction implements PlayerCommand {
    final PlayerManager2 outer;

    PauseAction(PlayerManager2 playerManager) {
        this.outer = playerManager;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.playPrevious();
    }
}
