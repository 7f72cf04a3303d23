package com.belvaria.mxmusicplayer;

import android.animation.ValueAnimator;

/**
 * Drives the entry animation. x is sent unchanged, and the animated value,
 * truncated to int, as y.
 */
class FloatingAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FloatingWindowManager manager;
    final DragFloatingView floatingView;
    final int x;

    FloatingAnimatorUpdater(FloatingWindowManager floatingWindowManager, DragFloatingView floatingView, int x) {
        manager = floatingWindowManager;
        this.floatingView = floatingView;
        this.x = x;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        final float dy = (Float) valueAnimator.getAnimatedValue();
        manager.updateViewPosition(floatingView, x, (int) dy);
    }
}
