/*
 * Removes the flying label from its parent once its animation ends, so each flight leaves no view
 * behind in the decor view.
 */
package com.belvaria.mxmusicplayer;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

final class LabelRemoveListener implements Animation.AnimationListener {

    final ViewGroup parent;
    final ImageView label;

    LabelRemoveListener(ViewGroup parent, ImageView label) {
        this.parent = parent;
        this.label = label;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.removeView(label);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
