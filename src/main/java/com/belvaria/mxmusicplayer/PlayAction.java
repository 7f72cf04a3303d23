package com.belvaria.mxmusicplayer;

/**
 * Deferred command behind togglePlayPause that calls togglePlayPause on the player.
 */
class PlayAction implements PlayerCommand {
    final PlayerManager outer;

    PlayAction(PlayerManager playerManager) {
        this.outer = playerManager;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.togglePlayPause();
    }
}
