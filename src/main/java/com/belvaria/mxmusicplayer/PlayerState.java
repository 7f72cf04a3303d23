/*
 * Playback states the page reports; copyValues returns an array copy in declaration order.
 */
package com.belvaria.mxmusicplayer;

public enum PlayerState {
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    VIDEO_CUED;

    public static PlayerState[] copyValues() {
        return values().clone();
    }
}
