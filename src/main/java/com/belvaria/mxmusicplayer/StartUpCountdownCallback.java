/*
 * Counts down the start-up activity's shared init counter when this player command runs; the step
 * that brings the counter to zero calls waitForSplash.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.StartUpActivity;

public class StartUpCountdownCallback implements PlayerCommand {
   final StartUpActivity activity;

   public StartUpCountdownCallback(StartUpActivity activity) {
      this.activity = activity;
   }

   @Override
   public void perform(PlaybackController2 controller) {
      // The last finished init step continues the startup
      synchronized(StartUpActivity.getInitCounter(this.activity)) {
         // All three countdown callbacks lock on this same counter, so each decrement and its zero
         // check run as one step against the others.
         if(StartUpActivity.getInitCounter(this.activity).decrementAndGet() == 0) {
            StartUpActivity.waitForSplash(this.activity);
         }

      }
   }
}
