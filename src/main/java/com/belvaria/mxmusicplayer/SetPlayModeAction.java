package com.belvaria.mxmusicplayer;

/**
 * Deferred command that applies the chosen PlayMode once the player is available.
 */
class SetPlayModeAction implements PlayerCommand {
    final PlayMode mode;
    final PlayerManager outer;

    SetPlayModeAction(PlayerManager playerManager, PlayMode playMode) {
        this.outer = playerManager;
        this.mode = playMode;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.setPlayMode(this.mode);
    }
}
