package com.belvaria.mxmusicplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriUtils {
    /**
     * A file Uri comes back as it is; a content Uri (for example from the gallery) becomes the
     * file Uri of its MediaStore data path. Returns null when no path is known.
     */
    public static Uri getFileUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri;
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.error("UriUtils", "getFileUri error(uri=" + uri + ")");
        } finally {
            if (cursor != null) cursor.close();
        }
        return AppUtils.isNullOrEmpty(path) ? null : Uri.fromFile(new File(path));
    }
}
