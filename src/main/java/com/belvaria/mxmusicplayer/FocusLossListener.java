/*
 * Single callback that PlaybackController registers with its player through setStateListener.
 */
package com.belvaria.mxmusicplayer;

public interface FocusLossListener {
    void onFocusLost();
}
