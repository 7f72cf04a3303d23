/*
 * Same flow for songs found by a folder scan: it loads the list starting from the chosen song,
 * then schedules StartPlayerTask2, which reaches the activity through the SearchSongCallback that
 * created this command.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

class PlayScannedFolderCommand implements PlayerCommand {
   final SearchSongCallback parent;
   final List list;
   final SongItem3 song;

   PlayScannedFolderCommand(SearchSongCallback parent, List list, SongItem3 song) {
      this.parent = parent;
      this.list = list;
      this.song = song;
   }

   @Override
   public void perform(PlaybackController2 controller) {
      PlayerManager2.getInstance().getPlayer().playListFrom(this.list, this.song);
      TaskRunner.schedule(new StartPlayerTask2(this), 0, 200);
   }
}
