/*
 * Receives a DragFloatingView's new window position while it is dragged.
 */
package com.belvaria.mxmusicplayer;

public interface OnPositionChangedListener {
    void onPositionChanged(DragFloatingView activeView, int x, int y);
}
