/*
 * Queues removing a play-state listener; when performed, it passes the stored listener to the
 * playback controller's removeStateListener.
 */
package com.belvaria.mxmusicplayer;

class RemoveStateListenerAction implements PlayerCommand {
    final PlayStateListener listener;
    final PlayerManager2 outer;

    RemoveStateListenerAction(PlayerManager2 playerManager, PlayStateListener playStateListener) {
        this.outer = playerManager;
        this.listener = playStateListener;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.removeStateListener(this.listener);
    }
}
