/*
 * Runs once the redirection screen's view exists. It stores the screen height left below the view
 * and the status bar as the application's bottom padding. Then it either plays the local file
 * named by the launch intent or routes the intent's action.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.RedirectionActivity;
import com.vallaria.musicplayer.YYApplication;

public class RedirectRunnable implements Runnable {
   final RedirectionActivity activity;
   final View view;

   public RedirectRunnable(RedirectionActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public void run() {
      int viewHeight = this.view.getHeight();
      int statusBarHeight = AppUtils.getStatusBarHeight(this.activity);
      int screenHeight = AppUtils.getScreenHeight(this.activity);
      // Screen space not covered by the view and the status bar
      int remainingHeight = screenHeight - viewHeight - statusBarHeight;
      // Example: a 1920 screen, a 1776 view and a 72 status bar leave 72 to store; a zero or
      // negative result leaves the stored padding as it was.
      if (remainingHeight > 0) {
         YYApplication application = (YYApplication)this.activity.getApplication();
         application.setBottomPadding(remainingHeight);
      }

      if (RedirectionActivity.isLocalFileIntent(this.activity, this.activity.getIntent())) {
         RedirectionActivity.playFromIntent(this.activity, this.activity.getIntent());
      } else {
         String action = null;
         // A missing intent passes a null action to routeAction.
         if (this.activity.getIntent() != null) {
            action = this.activity.getIntent().getAction();
         }

         RedirectionActivity.routeAction(this.activity, action);
      }
   }
}
