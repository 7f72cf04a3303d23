/*
 * Queues a seek; when performed, it passes the stored position to the playback controller's
 * seekTo.
 */
package com.belvaria.mxmusicplayer;

class SeekAction implements PlayerCommand {
    final PlayerManager2 outer;
    final int position;

    SeekAction(PlayerManager2 playerManager, int position) {
        this.outer = playerManager;
        this.position = position;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.seekTo(this.position);
    }
}
