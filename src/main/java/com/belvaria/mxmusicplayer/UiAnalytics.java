/*
 * Logs analytics events for three UI actions (creating a playlist, setting the home page and
 * changing the theme), each through Analytics.logEvent.
 */
package com.belvaria.mxmusicplayer;

public class UiAnalytics extends Analytics {
   public static void logNewPlaylist() {
      logEvent(AppContext.getContext(), "UI_NewPlayList");
   }

   public static void logDefineHomePage() {
      logEvent(AppContext.getContext(), "UI_DefineHomePage");
   }

   public static void logChangeTheme() {
      logEvent(AppContext.getContext(), "UI_ChangeTheme");
   }
}
