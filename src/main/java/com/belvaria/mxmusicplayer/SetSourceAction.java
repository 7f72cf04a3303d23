package com.belvaria.mxmusicplayer;

/**
 * Deferred command that registers a PlayModeListener with the player; addModeListener creates it.
 */
class SetSourceAction implements PlayerCommand {
    final PlayModeListener source;
    final PlayerManager outer;

    SetSourceAction(PlayerManager playerManager, PlayModeListener playModeListener) {
        this.outer = playerManager;
        this.source = playModeListener;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.addModeListener(this.source);
    }
}
