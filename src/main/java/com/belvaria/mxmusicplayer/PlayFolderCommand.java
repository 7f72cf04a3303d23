/*
 * Player command that loads a song list into the player starting from a chosen song, then
 * schedules StartPlayerTask, which routes the redirection activity to the start-player action.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.RedirectionActivity;

import java.util.List;

public class PlayFolderCommand implements PlayerCommand {
   final RedirectionActivity activity;
   final List list;
   final SongItem3 song;

   public PlayFolderCommand(RedirectionActivity activity, List list, SongItem3 song) {
      this.activity = activity;
      this.list = list;
      this.song = song;
   }

   @Override
   public void perform(PlaybackController2 controller) {
      PlayerManager2.getInstance().getPlayer().playListFrom(this.list, this.song);
      TaskRunner.schedule(new StartPlayerTask(this), 0, 200);
   }
}
