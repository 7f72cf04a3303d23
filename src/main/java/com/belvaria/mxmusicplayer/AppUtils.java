/*
 * Static helpers used across the player for string checks, screen and view sizing, path parsing,
 * duration and size formatting, file copy and delete, media scanning and network state. The class
 * keeps no state: each method works only on its arguments, on system services reached through the
 * given Context, or on AppContext. Some helpers build on others: getTitleOrFileName uses isNumeric
 * and getFileBaseName, and isNetworkAvailable wraps getNetworkConnectivity. File and scan helpers
 * log or print their exceptions rather than throwing them.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Locale;

public class AppUtils {
    /**
     * Only null and the zero-length string count as empty, so whitespace such as "  " is not;
     * trimOrUnknown trims before calling this.
     */
    public static boolean isNullOrEmpty(String string) {
        return string == null || "".equals(string);
    }

    /**
     * Scale factor from dp to pixels, e.g. 2.0 turns a 10 dp margin into 20 px.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * getRealMetrics reports the full physical width without subtracting system bars; the resource
     * metrics are used only when there is no default display.
     */
    public static int getScreenWidth(Context context) {
        Context appContext = context.getApplicationContext();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (display != null) {
            display.getRealMetrics(metrics);
            return metrics.widthPixels;
        }
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        Context appContext = context.getApplicationContext();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (display != null) {
            display.getRealMetrics(metrics);
            return metrics.heightPixels;
        }
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no dimension of this name, which the check
        // below treats as missing.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        // Fall back to a fixed height when the system dimension is unavailable
        if (result == 0) {
            result = 30;
        }
        return result;
    }

    /**
     * Moves the cursor to its first row; closes it if it holds no rows.
     */
    public static boolean hasRows(Cursor cursor) {
        // A true result leaves the cursor open on row 0 for the caller to read and close; after a
        // false result a non-null cursor is already closed and must not be used.
        if (cursor == null) return false;
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }
        return true;
    }

    public static void setViewWidth(View view, int width) {
        // The view must already have layout params; passing them back through setLayoutParams
        // makes the view request a new layout, which changing the field alone would not.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setViewTopMargin(View view, int margin) {
        // The cast needs margin-aware params from the view's parent; any other params type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    /**
     * Returns "" for null or empty input but null when there is no separator or the name ends with
     * one, so callers must handle both; with '/' as separator, "/music/a.mp3" gives "/music",
     * "/a.mp3" gives "/", and "a.mp3" and "/music/" give null.
     */
    public static String getParentDirectory(String filename) {
        if (isNullOrEmpty(filename)) return "";
        int length = filename.length();
        int prefix = 0;
        // Skip a Windows drive prefix such as "C:"
        if (File.separatorChar == '\\' && length > 2 && filename.charAt(1) == ':') prefix = 2;
        int index = filename.lastIndexOf(File.separatorChar);
        if (index == -1 && prefix > 0) index = 2;
        if (index == -1 || filename.charAt(length - 1) == File.separatorChar) return null;
        // Keep the trailing separator when the parent is the root
        if (filename.indexOf(File.separatorChar) == index &&
                filename.charAt(prefix) == File.separatorChar) {
            return filename.substring(0, index + 1);
        }
        return filename.substring(0, index);
    }

    public static String getParentFolderName(String path) {
        if (isNullOrEmpty(path)) return "";
        // split treats the separator as a regular expression and drops trailing empty parts:
        // "/music/rock/a.mp3" gives "rock", "/music/rock/" gives "music", "/a.mp3" gives "", and
        // "a.mp3" comes back unchanged.
        String[] arr = path.split(File.separator);
        if (arr.length > 1) {
            return arr[arr.length - 2];
        }
        return path;
    }

    public static String getFileBaseName(String filename) {
        if (isNullOrEmpty(filename)) return "";
        // start becomes one past the last separator, or 0 without one; "/music/song.mp3" gives
        // start 7 and end 11 and returns "song".
        int start = filename.lastIndexOf(File.separator);
        int end = filename.lastIndexOf('.');
        if (start < 0) start = 0;
        else ++start;
        // No dot in the name itself, e.g. "/music.old/song", also keeps everything.
        if (end < start) end = filename.length();
        return filename.substring(start, end);
    }

    /**
     * Falls back to the file's base name when the title is empty, is "<unknown>" in any letter
     * case, or parses as an int, so a title of "12" on "/music/song.mp3" shows "song".
     */
    public static String getTitleOrFileName(String title, String filename) {
        if (isNullOrEmpty(title)) return getFileBaseName(filename);
        if ("<unknown>".equals(title.toLowerCase(Locale.US))) return getFileBaseName(filename);
        if (isNumeric(title)) return getFileBaseName(filename);
        return title;
    }

    /**
     * Because the input is trimmed first, "   " becomes "unknown", as does "<Unknown>"; any other
     * text comes back trimmed.
     */
    public static String trimOrUnknown(String input) {
        String s = input.trim();
        if (isNullOrEmpty(s)) s = "unknown";
        else if ("<unknown>".equals(s.toLowerCase(Locale.US))) s = "unknown";
        return s;
    }

    /**
     * Gives the same result as trimOrUnknown for every input.
     */
    public static String trimOrUnknownLegacy(String input) {
        String s = input.trim();
        if (isNullOrEmpty(s)) s = "unknown";
        else if ("<unknown>".equals(s.toLowerCase(Locale.US))) s = "unknown";
        return s;
    }

    /**
     * Integer.parseInt accepts an optional sign, so "-5" is numeric, while "3.5", values outside
     * the int range and null throw and give false.
     */
    public static boolean isNumeric(String input) {
        try {
            Integer.parseInt(input);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isInteger(String input) {
        try {
            Integer.parseInt(input);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Milliseconds are truncated to whole seconds: 65,000 gives "01:05", 59,999 gives "00:59", and
     * 3,725,000 gives "1:02:05" with the hour unpadded.
     */
    public static String formatDuration(long durationMs) {
        if (durationMs == 0) return "00:00";
        int seconds = (int) (durationMs / 1000) % 60;
        int minutes = (int) (durationMs / 1000 / 60 % 60);
        int hours = (int) (durationMs / 1000 / 3600 % 24);
        if (hours == 0) {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
    }

    public static String formatSizeMb(int size) {
        // Bytes are converted to mebibytes and rounded half-up to two places, and Double's string
        // form drops trailing zeros, so 1,572,864 gives "1.5MB" and 1,000,000 gives "0.95MB".
        Double f = size / 1024d / 1024d;
        f = new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f + "MB";
    }

    public static void deleteFile(String filePath) {
        // A missing path returns without logging; exceptions thrown while deleting are logged
        // together with the path.
        File file = new File(filePath);
        if (!file.exists()) return;
        try {
            file.delete();
        } catch (Exception e) {
            Logger.error("AppUtils", "deleteFile error(path=" + filePath + ")");
        }
    }

    public static void scanMediaFile(Context context, final File file,
                                     MediaScannerConnection.OnScanCompletedListener callback) {
        // If the file is absent the callback is never invoked, so callers waiting on it must check
        // existence themselves.
        if (file == null || !file.exists()) return;
        try {
            String[] paths = {file.getAbsolutePath()};
            // A null MIME type array lets the scanner infer the type from the file extension.
            MediaScannerConnection.scanFile(context, paths, null, callback);
        } catch (Exception e) {
            Logger.verboseTrace("AppUtils", e.toString());
        }
    }

    /**
     * Returns (mobile connected, wifi connected).
     */
    public static Pair<Boolean, Boolean> getNetworkConnectivity(Context context) {
        // A missing connectivity service, or a network type the device lacks, counts as not
        // connected.
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectMgr == null) return new Pair<>(false, false);
        NetworkInfo mobile = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean mobileConnected = false;
        boolean wifiConnected = false;
        if (mobile != null) mobileConnected = mobile.isConnected();
        if (wifi != null) wifiConnected = wifi.isConnected();
        return new Pair<>(mobileConnected, wifiConnected);
    }

    public static boolean isNetworkAvailable() {
        Pair<Boolean, Boolean> result = getNetworkConnectivity(AppContext.getContext());
        return result.first || result.second;
    }

    public static boolean isHttpUrl(String input) {
        if (isNullOrEmpty(input)) return false;
        String s = input.trim();
        if (isNullOrEmpty(s)) return false;
        if (s.startsWith("http://") || s.startsWith("https://")) return true;
        return false;
    }

    /**
     * Produces the same strings as formatDuration, e.g. 600,000 ms gives "10:00".
     */
    public static String formatDurationAlt(long durationMs) {
        if (durationMs == 0) return "00:00";
        int seconds = (int) (durationMs / 1000) % 60;
        int minutes = (int) (durationMs / 1000 / 60 % 60);
        int hours = (int) (durationMs / 1000 / 3600 % 24);
        if (hours == 0) {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * The destination comes first; an existing destination file is truncated and overwritten, data
     * is copied in 1,024-byte chunks, and an IOException is printed rather than thrown.
     */
    public static void copyFile(String dst, String src) {
        FileInputStream fi = null;
        FileOutputStream fo = null;
        try {
            fi = new FileInputStream(src);
            fo = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int len = 0;
            while (true) {
                len = fi.read(buf);
                if (len == -1) {
                    break;
                }
                fo.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fi != null) fi.close();
                if (fo != null) fo.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean fileExists(String path) {
        if (path != null && path.length() > 0) {
            return (new File(path)).exists();
        }
        return false;
    }
}
