package com.belvaria.mxmusicplayer;

/**
 * This is separate from CompletionListener. PlaybackController restarts its listeners before
 * forwarding onCompletion2.
 */
public interface CompletionListener2 {
    void onCompletion2();
}
