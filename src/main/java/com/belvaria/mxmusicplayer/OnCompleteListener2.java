/*
 * Single callback fired when a song loading or scanning step finishes.
 */
package com.belvaria.mxmusicplayer;

public interface OnCompleteListener2 {
    void onComplete();
}
