/*
 * Callbacks reporting swipe direction, edge crossing, halfway points and the finished scroll of a
 * flipper.
 */
package com.belvaria.mxmusicplayer;

public interface FlipperCallback {
    public void onSwipeDirection(Boolean direction);

    public void onLeftEdge(Boolean direction);

    public void onHalfway(Boolean direction);

    public void onScrolled(boolean incrementing, boolean completing, boolean backward);
}
