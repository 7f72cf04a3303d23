/*
 * Logs analytics events for playing music, collecting online music and marking it as a favourite,
 * through Analytics.logEvent.
 */
package com.belvaria.mxmusicplayer;

public class OnlineMusicAnalytics extends Analytics {
   public static void logPlay(SongItem3 song) {
      if(song != null) {
         // A path that is an http URL counts as online play, and any other path as local play; a
         // null song logs nothing.
         logEvent(AppContext.getContext(), AppUtils.isHttpUrl(song.path)?"play_online_music":"play_music");
      }

   }

   public static void logCollect() {
      logEvent(AppContext.getContext(), "collect_online_music");
   }

   public static void logFavorite() {
      logEvent(AppContext.getContext(), "favorite_online_music");
   }
}
