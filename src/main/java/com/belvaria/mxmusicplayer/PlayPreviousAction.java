/*
 * Queues a skip back; when performed, it calls the playback controller's playPrevious.
 */
package com.belvaria.mxmusicplayer;

class PlayPreviousAction implements PlayerCommand {
    final PlayerManager2 outer;

    PlayPreviousAction(PlayerManager2 playerManager) {
        this.outer = playerManager;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.playPrevious();
    }
}
