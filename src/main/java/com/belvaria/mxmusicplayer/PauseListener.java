/*
 * Single callback that PlaybackController forwards after marking its tracked state unloaded.
 */
package com.belvaria.mxmusicplayer;

public interface PauseListener {
    void onPause();
}
