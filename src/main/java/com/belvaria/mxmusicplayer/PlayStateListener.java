/*
 * Playback state callbacks that PlaybackBinder sends out through its stateNotifier.
 */
package com.belvaria.mxmusicplayer;

public interface PlayStateListener {
    void onComplete();

    void onPause();

    void onPauseWithFlag(boolean wasPlaying);

    void onPlay();

    void onPlayWithFlag(boolean wasPlaying);

    void onStop();
}
