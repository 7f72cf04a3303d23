package com.belvaria.mxmusicplayer;

import android.animation.ValueAnimator;

/**
 * Drives the entry animation. targetY is sent as the x coordinate, and the animated value,
 * truncated to int, as y.
 */
class FloatingAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FloatingWindowManager manager;
    final DragFloatingView floatingView;
    final int targetY;

    FloatingAnimatorUpdater(FloatingWindowManager floatingWindowManager, DragFloatingView floatingView, int y) {
        manager = floatingWindowManager;
        this.floatingView = floatingView;
        targetY = y;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        final float dy = (Float) valueAnimator.getAnimatedValue();
        manager.updateViewPosition(floatingView, targetY, (int) dy);
    }
}
