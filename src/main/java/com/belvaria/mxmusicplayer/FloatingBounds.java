/*
 * Plain holder for a floating window's size and top-left position, which createLayoutParams copies
 * into its layout params.
 */
package com.belvaria.mxmusicplayer;

public class FloatingBounds {
    public int height;
    public int width;
    public int posX;
    public int posY;
}
