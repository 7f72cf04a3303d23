/*
 * Logs fixed-name analytics events for lyric and artwork requests and downloads, fuzzy lyric
 * downloads included, each through Analytics.logEvent with the application context from
 * AppContext.
 */
package com.belvaria.mxmusicplayer;

public class LyricArtworkAnalytics extends Analytics {
   public static void logRequestLyric() {
      logEvent(AppContext.getContext(), "nb_request_lyric");
   }

   public static void logDownloadLyric() {
      logEvent(AppContext.getContext(), "nb_download_lyric");
   }

   public static void logFuzzyDownloadLyric() {
      logEvent(AppContext.getContext(), "nb_fuzzy_download_lyric");
   }

   public static void logRequestArtwork() {
      logEvent(AppContext.getContext(), "nb_request_artwork");
   }

   public static void logDownloadArtwork() {
      logEvent(AppContext.getContext(), "nb_download_artwork");
   }
}
