/*
 * Notifications that AudioFocusHandler sends as focus changes pause, resume or duck playback.
 */
package com.belvaria.mxmusicplayer;

public interface PlaybackCallback {
    void onResume();
    void onPause();
    void onFocusGain();
    void onFocusLoss();
}
