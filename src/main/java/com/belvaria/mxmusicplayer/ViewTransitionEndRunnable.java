package com.belvaria.mxmusicplayer;

import android.view.View;

/**
 * Ends the view transition, then moves the item to its target state only while it still has an
 * animating view. That view is cleared first, so a second run skips the move.
 */
class ViewTransitionEndRunnable implements Runnable {

    final AnimationEndListener holder;
   
    ViewTransitionEndRunnable(AnimationEndListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.group.endViewTransition(holder.view);
        if (holder.finishAction.getAnimatingView() != null) {
            holder.finishAction.setAnimatingView((View) null);
            holder.host.moveToState(holder.finishAction, holder.finishAction.getTargetState(), 0, 0, false);
        }
    }
}
