/*
 * Receives the color chosen in a color picker, as an int.
 */
package com.belvaria.mxmusicplayer;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
