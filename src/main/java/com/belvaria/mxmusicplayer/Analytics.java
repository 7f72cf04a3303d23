/*
 * Sends a named event with no parameters to Firebase Analytics, getting the analytics instance for
 * the given context on each call.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {
   public static void logEvent(Context context, String eventName) {
      FirebaseAnalytics firAnalytics = FirebaseAnalytics.getInstance(context);
      firAnalytics.logEvent(eventName, null);
   }
}
