/*
 * Forwards the player's audio focus callbacks. Resume and pause go to the state listeners through
 * stateNotifier, and focus gain and loss register and unregister the media button receiver.
 */
package com.belvaria.mxmusicplayer;

class MediaControlCallback implements PlaybackCallback {
    final PlaybackBinder binder;

    MediaControlCallback(PlaybackBinder playbackBinder) {
        this.binder = playbackBinder;
    }

    @Override
    public void onResume() {
        this.binder.stateNotifier.onPlay();
    }

    @Override
    public void onPause() {
        this.binder.stateNotifier.onPause();
    }

    @Override
    public void onFocusGain() {
        this.binder.registerMediaButton();
    }

    @Override
    public void onFocusLoss() {
        this.binder.unregisterMediaButton();
    }
}
