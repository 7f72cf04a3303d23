package com.belvaria.mxmusicplayer;

/**
 * Deferred command that unregisters a PlayModeListener from the player; removeModeListener creates
 * it.
 */
class RemoveSourceAction implements PlayerCommand {
    final PlayModeListener source;
    final PlayerManager outer;

    RemoveSourceAction(PlayerManager playerManager, PlayModeListener playModeListener) {
        this.outer = playerManager;
        this.source = playModeListener;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.removeModeListener(this.source);
    }
}
