package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.RedirectionActivity;

class StartPlayerTask2 extends TaskAdapter {
   final SavePlaylistCallback2 callback;

   StartPlayerTask2(SavePlaylistCallback2 callback) {
      this.callback = callback;
   }

   @Override
   public void execute() {
      // Same start action as StartPlayerTask, using the search callback's activity.
      RedirectionActivity.routeAction(this.callback.parent.activity, "com.belvaria.mxmusicplayer.action.startplayer");
   }
}
