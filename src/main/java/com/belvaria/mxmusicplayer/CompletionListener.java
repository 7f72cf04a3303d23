/*
 * Callback with no arguments, fired by MediaPlayerController when playback of the current source
 * finishes.
 */
package com.belvaria.mxmusicplayer;

public interface CompletionListener {
    void onCompletion();
}
