package com.belvaria.mxmusicplayer;

/**
 * Deferred command that releases the player; if the player is absent, it waits like any other.
 */
class ReleaseAction implements PlayerCommand {
    final PlayerManager outer;

    ReleaseAction(PlayerManager playerManager) {
        this.outer = playerManager;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.releasePlayer();
    }
}
