/*
 * Task scheduled by PlayFolderCommand. When it runs, it routes the command's redirection activity
 * to the start-player action string.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.RedirectionActivity;

class StartPlayerTask extends TaskAdapter {
   final PlayFolderCommand callback;

   StartPlayerTask(PlayFolderCommand callback) {
      this.callback = callback;
   }

   @Override
   public void execute() {
      RedirectionActivity.routeAction(this.callback.activity, "com.belvaria.mxmusicplayer.action.startplayer");
   }
}
