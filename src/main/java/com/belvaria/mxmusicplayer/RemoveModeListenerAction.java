/*
 * Queues removing a play-mode listener; when performed, it passes the stored listener to the
 * playback controller's removeModeListener.
 */
package com.belvaria.mxmusicplayer;

class RemoveModeListenerAction implements PlayerCommand {
    final PlayModeListener2 listener;
    final PlayerManager2 outer;

    RemoveModeListenerAction(PlayerManager2 playerManager, PlayModeListener2 playModeListener) {
        this.outer = playerManager;
        this.listener = playModeListener;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.removeModeListener(this.listener);
    }
}
