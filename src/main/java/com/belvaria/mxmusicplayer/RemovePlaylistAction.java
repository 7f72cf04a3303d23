package com.belvaria.mxmusicplayer;

/**
 * Deferred command that unregisters a PlayStateListener; queued before the player exists, it waits
 * like any other.
 */
class RemovePlaylistAction implements PlayerCommand {
    final PlayStateListener playlist;
    final PlayerManager2 outer;

    RemovePlaylistAction(PlayerManager2 playerManager, PlayStateListener playStateListener) {
        this.outer = playerManager;
        this.playlist = playStateListener;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.removeStateListener(this.playlist);
    }
}
