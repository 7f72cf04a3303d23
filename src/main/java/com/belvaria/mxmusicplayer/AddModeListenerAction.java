/*
 * Queues a request to register a play-mode listener; when performed, it hands the stored listener
 * to the playback controller's addModeListener.
 */
package com.belvaria.mxmusicplayer;

class AddModeListenerAction implements PlayerCommand {
    final PlayModeListener2 listener;
    final PlayerManager2 outer;

    AddModeListenerAction(PlayerManager2 playerManager, PlayModeListener2 playModeListener) {
        this.outer = playerManager;
        this.listener = playModeListener;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.addModeListener(this.listener);
    }
}
