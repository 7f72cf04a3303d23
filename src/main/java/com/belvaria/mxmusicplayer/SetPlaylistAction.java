package com.belvaria.mxmusicplayer;

/**
 * Deferred command that registers a PlayStateListener with the player;
 * PlayerManager.addStateListener creates it.
 */
class SetPlaylistAction implements PlayerCommand {
    final PlayStateListener playlist;
    final PlayerManager2 outer;

    SetPlaylistAction(PlayerManager2 playerManager, PlayStateListener playStateListener) {
        this.outer = playerManager;
        this.playlist = playStateListener;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.addStateListener(this.playlist);
    }
}
