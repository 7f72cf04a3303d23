/*
 * Callback interface with a single method, onProgress, that receives a float position.
 */
package com.belvaria.mxmusicplayer;

public interface ProgressListener {
    void onProgress(float pos);
}
