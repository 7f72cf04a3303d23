package com.belvaria.mxmusicplayer;

/**
 * Deferred command that unregisters a PlayStateListener; queued before the player exists, it waits
 * like any other.
 */
class RemovePlaylistAction implements PlayerCommand {
    final PlayStateListener playlist;
    final PlayerManager outer;

    RemovePlaylistAction(PlayerManager playerManager, PlayStateListener playStateListener) {
        this.outer = playerManager;
        this.playlist = playStateListener;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.removeStateListener(this.playlist);
    }
}
