/*
 * Queues a play/pause toggle; when performed, it calls the playback controller's togglePlayPause.
 */
package com.belvaria.mxmusicplayer;

class TogglePlayPauseAction implements PlayerCommand {
    final PlayerManager2 outer;

    TogglePlayPauseAction(PlayerManager2 playerManager) {
        this.outer = playerManager;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.togglePlayPause();
    }
}
