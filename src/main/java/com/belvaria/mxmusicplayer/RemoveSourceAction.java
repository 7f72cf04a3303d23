package com.belvaria.mxmusicplayer;

/**
 * Deferred command that unregisters a PlayModeListener from the player; removeModeListener creates
 * it.
 */
class RemoveSourceAction implements PlayerCommand {
    final PlayModeListener2 source;
    final PlayerManager2 outer;

    RemoveSourceAction(PlayerManager2 playerManager, PlayModeListener2 playModeListener) {
        this.outer = playerManager;
        this.source = playModeListener;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.removeModeListener(this.source);
    }
}
