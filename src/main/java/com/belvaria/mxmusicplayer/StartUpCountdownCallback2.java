/*
 * Theme-ready counterpart of StartUpCountdownCallback: it counts down the same init counter under
 * the same lock and calls waitForSplash when the counter reaches zero.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.StartUpActivity;

public class StartUpCountdownCallback2 implements ThemeReadyCallback {
   final StartUpActivity activity;

   public StartUpCountdownCallback2(StartUpActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onThemeReady(ThemeDrawableHolder theme) {
      synchronized(StartUpActivity.getInitCounter(this.activity)) {
         if(StartUpActivity.getInitCounter(this.activity).decrementAndGet() == 0) {
            StartUpActivity.waitForSplash(this.activity);
         }

      }
   }
}
