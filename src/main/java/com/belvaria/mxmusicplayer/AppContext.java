/*
 * Keeps one Context in a static field shared across the process; getContext returns null until
 * setContext has run.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppContext {
    private static Map<String, Object> cache = new HashMap<>();

    private static Context context = null;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return AppContext.context;
    }
}
