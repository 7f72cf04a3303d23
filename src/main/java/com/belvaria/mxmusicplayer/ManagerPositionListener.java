/*
 * Forwards every drag position a DragFloatingView reports to
 * FloatingWindowManager.updateViewPosition, which moves that view's window.
 */
package com.belvaria.mxmusicplayer;

class ManagerPositionListener implements OnPositionChangedListener {
    final FloatingWindowManager manager;

    ManagerPositionListener(FloatingWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPositionChanged(DragFloatingView activeView, int x, int y) {
        manager.updateViewPosition(activeView, x, y);
    }
}
