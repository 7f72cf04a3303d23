/*
 * Completion-listener counterpart of the other countdown callbacks: it decrements the shared init
 * counter under its lock and calls waitForSplash at zero.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.StartUpActivity;

public class StartUpCountdownCallback3 implements OnCompleteListener2 {
   final StartUpActivity activity;

   public StartUpCountdownCallback3(StartUpActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onComplete() {
      synchronized(StartUpActivity.getInitCounter(this.activity)) {
         if(StartUpActivity.getInitCounter(this.activity).decrementAndGet() == 0) {
            StartUpActivity.waitForSplash(this.activity);
         }

      }
   }
}
