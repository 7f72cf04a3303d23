/*
 * A Runnable that requests a layout pass on its target flipper when it runs.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.widget.CustomViewFlipper;

public class FlipperLayoutRunnable implements Runnable {
   final CustomViewFlipper flipper;
   final CustomViewFlipper view;

   public FlipperLayoutRunnable(CustomViewFlipper owner, CustomViewFlipper target) {
      flipper = owner;
      view = target;
   }

   @Override
   public void run() {
      view.requestLayout();
   }
}
