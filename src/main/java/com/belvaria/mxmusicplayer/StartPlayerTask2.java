/*
 * Task scheduled by PlayScannedFolderCommand. It reaches the redirection activity through the
 * command's SearchSongCallback and routes it to the start-player action.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.RedirectionActivity;

class StartPlayerTask2 extends TaskAdapter {
   final PlayScannedFolderCommand callback;

   StartPlayerTask2(PlayScannedFolderCommand callback) {
      this.callback = callback;
   }

   @Override
   public void execute() {
      RedirectionActivity.routeAction(this.callback.parent.activity, "com.belvaria.mxmusicplayer.action.startplayer");
   }
}
