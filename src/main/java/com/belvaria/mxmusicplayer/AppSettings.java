/*
 * Stores settings and counters as key-value pairs in one private SharedPreferences file named
 * "app_settings", fetched through AppContext on every access. Each public getter reads one key and
 * falls back to a fixed default, and each setter writes one key. The next...Id methods work as
 * persistent id generators: each reads the last issued value, adds one, stores it and returns it,
 * so ids keep growing across restarts.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaria.musicplayer.R;

public class AppSettings {
   /**
    * AppContext must already hold a context before any setting is read or written, because every
    * helper goes through this method.
    */
   private static SharedPreferences prefs() {
      return AppContext.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
   }

   private static int getInt(String key, int defValue) {
      return prefs().getInt(key, defValue);
   }

   private static void putInt(String key, int value) {
      // apply() updates the in-memory values at once and writes to disk in the background, so a
      // read right after this call already sees the new value.
      prefs().edit().putInt(key, value).apply();
   }

   private static long getLong(String key, long defValue) {
      return prefs().getLong(key, defValue);
   }

   private static void putLong(String key, long value) {
      prefs().edit().putLong(key, value).apply();
   }

   private static String getString(String key, String defValue) {
      return prefs().getString(key, defValue);
   }

   private static void putString(String key, String value) {
      prefs().edit().putString(key, value).apply();
   }

   public static int nextSongId() {
      // With no stored value the first id is 1000001, and the next call reads that back and
      // returns 1000002.
      int id = getInt("max_song_id", 1000000) + 1;
      putInt("max_song_id", id);
      return id;
   }

   public static int nextPlaylistId() {
      // Playlist ids start at 2000001, playlist-song ids at 3000001 and online song ids at
      // 10000001, each counted under its own key.
      int id = getInt("max_playlist_id", 2000000) + 1;
      putInt("max_playlist_id", id);
      return id;
   }

   public static int nextPlaylistSongId() {
      int id = getInt("max_playlist_song_id", 3000000) + 1;
      putInt("max_playlist_song_id", id);
      return id;
   }

   public static int nextOnlineSongId() {
      int id = getInt("max_online_song_id", 10000000) + 1;
      putInt("max_online_song_id", id);
      return id;
   }

   public static void incrementRuntime() {
      // Reads the count through getRuntime, so with nothing stored the first call stores 1.
      putInt("runtime", getRuntime() + 1);
   }

   public static int getRuntime() {
      return getInt("runtime", 0);
   }

   public static String getMainCards() {
      return getString("main_cards", "");
   }

   public static void setMainCards(String cards) {
      putString("main_cards", cards);
   }

   public static void setLastPlaySong(long songID) {
      putLong("last_play_song", songID);
   }

   public static long getLastPlaySong() {
      return getLong("last_play_song", 0L);
   }

   public static int getPlayMode() {
      // Returns the stored int code rather than a PlayMode, and with nothing stored it returns the
      // code of PlayMode.LIST.
      return getInt("play_mode", PlayMode.LIST.getCode());
   }

   public static void setPlayMode(PlayMode playMode) {
      putInt("play_mode", playMode.getCode());
   }

   public static int getThemeSelectedPic() {
      return getInt("theme_selected_pic", 1001);
   }

   public static void setThemeSelectedPic(int id) {
      putInt("theme_selected_pic", id);
   }

   public static String getThemeCustomPicPath() {
      return getString("theme_custom_pic_path", "");
   }

   public static void setThemeCustomPicPath(String path) {
      putString("theme_custom_pic_path", path);
   }

   public static int getThemeSelectedColor() {
      // When no colour has been saved, the default colour is looked up from resources on each
      // call.
      return getInt("theme_selected_color", AppContext.getContext().getResources().getColor(R.color.primaryColor));
   }

   public static void setThemeSelectedColor(int color) {
      putInt("theme_selected_color", color);
   }

   public static int getThemePicAlpha() {
      return getInt("theme_pic_alpha", 85);
   }

   public static void setThemePicAlpha(int alpha) {
      putInt("theme_pic_alpha", alpha);
   }

   public static int getThemePicBlurRadius() {
      return getInt("theme_pic_blur_radius", 60);
   }

   public static void setThemePicBlurRadius(int blurRadius) {
      putInt("theme_pic_blur_radius", blurRadius);
   }

   public static void setLastShowVersionUpdateTime(long lastShowVersionUpdateTime) {
      putLong("last_show_version_update_time", lastShowVersionUpdateTime);
   }

   public static long getLastShowVersionUpdateTime() {
      return getLong("last_show_version_update_time", 0L);
   }

   public static void setLastRecommendTime(long lastRecommendTime) {
      putLong("last_recommend_time", lastRecommendTime);
   }

   public static long getLastRecommendTime() {
      return getLong("last_recommend_time", 0L);
   }
}
