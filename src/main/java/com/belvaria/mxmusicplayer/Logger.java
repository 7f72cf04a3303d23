/*
 * Thin static wrappers over android.util.Log: the three verbose variants all log at verbose level,
 * error logs at error level, and stackTraceOf turns a throwable into text.
 */
package com.belvaria.mxmusicplayer;

import android.util.Log;

public class Logger {
    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void verboseTrace(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void verboseDebug(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static String stackTraceOf(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
