/*
 * Queues a request to register a play-state listener; when performed, it hands the stored listener
 * to the playback controller's addStateListener.
 */
package com.belvaria.mxmusicplayer;

class AddStateListenerAction implements PlayerCommand {
    final PlayStateListener listener;
    final PlayerManager2 outer;

    AddStateListenerAction(PlayerManager2 playerManager, PlayStateListener playStateListener) {
        this.outer = playerManager;
        this.listener = playStateListener;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.addStateListener(this.listener);
    }
}
