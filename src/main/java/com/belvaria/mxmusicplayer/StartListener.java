package com.belvaria.mxmusicplayer;

/**
 * This is separate from CompletionListener. PlaybackController restarts its listeners before
 * forwarding onStarted.
 */
public interface StartListener {
    void onStarted();
}
