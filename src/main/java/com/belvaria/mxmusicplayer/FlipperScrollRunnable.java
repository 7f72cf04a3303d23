/*
 * A Runnable that reports a finished scroll to the target flipper's flip listener. It passes its
 * own forward flag, the flipper's noFling flag as completing and its backward flag. The flip
 * listener must be set before this runs.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.widget.CustomViewFlipper;

public class FlipperScrollRunnable implements Runnable {
    final CustomViewFlipper flipper;
    final CustomViewFlipper view;
    final boolean forward;

    public FlipperScrollRunnable(CustomViewFlipper owner, CustomViewFlipper target, boolean forward) {
        this.flipper = owner;
        this.view = target;
        this.forward = forward;
    }

    @Override
    public void run() {
        CustomViewFlipper.getFlipListener(view).onScrolled(
                forward, CustomViewFlipper.isNoFling(view), CustomViewFlipper.isBackward(view));
    }
}
