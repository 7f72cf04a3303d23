/*
 * Called by the player when a seek finishes; PlaybackController registers itself for it.
 */
package com.belvaria.mxmusicplayer;

public interface SeekCompleteListener {
    void onSeekComplete();
}
