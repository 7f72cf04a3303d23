package com.belvaria.mxmusicplayer;

/**
 * Deferred command that registers a PlayStateListener with the player;
 * PlayerManager.addStateListener creates it.
 */
class SetPlaylistAction implements PlayerCommand {
    final PlayStateListener playlist;
    final PlayerManager outer;

    SetPlaylistAction(PlayerManager playerManager, PlayStateListener playStateListener) {
        this.outer = playerManager;
        this.playlist = playStateListener;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.addStateListener(this.playlist);
    }
}
