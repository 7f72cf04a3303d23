package com.belvaria.mxmusicplayer;

/**
 * Deferred command that seeks the player to the captured position, passed unchanged.
 */
class SeekAction implements PlayerCommand {
    final PlayerManager outer;
    final int position;

    SeekAction(PlayerManager playerManager, int position) {
        this.outer = playerManager;
        this.position = position;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.seekTo(this.position);
    }
}
