/*
 * Receives the play mode from PlaybackBinder when it changes, and once on registration.
 */
package com.belvaria.mxmusicplayer;

public interface PlayModeListener2 {
    void onPlayModeChanged(PlayMode playMode);
}
