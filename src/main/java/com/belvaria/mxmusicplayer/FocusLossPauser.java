package com.belvaria.mxmusicplayer;

/**
 * Marks the tracked state and its listeners as paused when notified.
 */
class FocusLossPauser implements FocusLossListener {
    final PlaybackController controller;

    FocusLossPauser(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onFocusLost() {
        // Acts only while the tracked state is playing. The player itself is not paused here.
        if (controller.state.isPlaying()) {
            controller.state.pause();
            for (PlaybackControls listener : controller.listeners) {
                listener.pause();
            }
        }
    }
}
