package com.belvaria.mxmusicplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Finishes a fragment's removal animation, then moves the fragment to its pending state.
 */
class ViewTransitionListener extends AnimatorListenerAdapter {

    final TransitionController owner;
    final ViewGroup parent;
    final View view;
    final DefaultValues fragment;

    ViewTransitionListener(TransitionController owner, ViewGroup parent, View view, DefaultValues fragment) {
        this.owner = owner;
        this.parent = parent;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Called first so the parent can detach the view, which the index check below relies on.
        parent.endViewTransition(view);
        Animator animator = fragment.getAnimatingAway();
        fragment.setAnimatingAway(null);

        // Moves on only if an animation was recorded and the view is gone from the parent;
        // getAnimatingAway is read before it is cleared.
        if ((animator != null) && parent.indexOfChild(view) < 0) {
            owner.moveToState(fragment, fragment.getStateAfterAnimating(), 0, 0, false);
        }
    }
}
