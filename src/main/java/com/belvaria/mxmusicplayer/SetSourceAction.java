package com.belvaria.mxmusicplayer;

/**
 * Deferred command that registers a PlayModeListener with the player; addModeListener creates it.
 */
class SetSourceAction implements PlayerCommand {
    final PlayModeListener2 source;
    final PlayerManager2 outer;

    SetSourceAction(PlayerManager2 playerManager, PlayModeListener2 playModeListener) {
        this.outer = playerManager;
        this.source = playModeListener;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.addModeListener(this.source);
    }
}
