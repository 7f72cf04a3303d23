package com.belvaria.mxmusicplayer;

/**
 * Deferred command that advances the player to the next song.
 */
class SkipNextAction implements PlayerCommand {
    final PlayerManager outer;

    SkipNextAction(PlayerManager playerManager) {
        this.outer = playerManager;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.playNext();
    }
}
