/*
 * Called by the player once a source is ready; PlaybackController then records the duration.
 */
package com.belvaria.mxmusicplayer;

public interface PreparedListener {
    void onPrepared();
}
