/*
 * Queues a skip forward; when performed, it calls the playback controller's playNext.
 */
package com.belvaria.mxmusicplayer;

class SkipNextAction implements PlayerCommand {
    final PlayerManager2 outer;

    SkipNextAction(PlayerManager2 playerManager) {
        this.outer = playerManager;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.playNext();
    }
}
