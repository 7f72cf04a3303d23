/*
 * Queues freeing the player; when performed, it calls the playback controller's releasePlayer.
 */
package com.belvaria.mxmusicplayer;

class ReleaseAction implements PlayerCommand {
    final PlayerManager2 outer;

    ReleaseAction(PlayerManager2 playerManager) {
        this.outer = playerManager;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.releasePlayer();
    }
}
