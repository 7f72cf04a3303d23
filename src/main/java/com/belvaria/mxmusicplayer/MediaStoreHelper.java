/*
 * Reads songs and counts from MediaStore and, when MediaStore has no row for a file, from the
 * file's own tags. countNonImageFiles feeds change detection. The scanners try findSongByPath
 * first and createSongFromFile second, and getDuration decodes a file as a last resort when the
 * duration is missing. createSongFromFile and getDuration are static synchronized, so they share
 * the class lock and run one at a time across threads. The nested call from one into the other
 * re-enters that lock.
 */
package com.belvaria.mxmusicplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class MediaStoreHelper {

    /**
     * Counts external files other than PNG and JPEG. A null or empty cursor
     * gives 0.
     */
    public static int countNonImageFiles(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                new String[] {
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.MIME_TYPE
                },
                MediaStore.Files.FileColumns.MIME_TYPE+"!=? and " +
                        MediaStore.Files.FileColumns.MIME_TYPE+"!=?",
                new String[]{"image/png", "image/jpeg"},
                null);
        if( !AppUtils.hasRows(cursor) ) {
            return 0;
        }
        // The count is read before close; only the row total is used, not the selected columns.
        int len = cursor.getCount();
        cursor.close();
        return len;
    }

    /**
     * Matches the path exactly and applies the same music filter as MediaQuery. It gives null when
     * no row matches, otherwise the song that SongItem3.fromMediaStore builds from the cursor.
     */
    public static SongItem3 findSongByPath(Context context, String path) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Audio.Media.DATA+"=? and ( " +
                        MediaStore.Audio.AudioColumns.IS_MUSIC + "!=0" +
                        " OR (" +
                        MediaStore.Audio.Media.IS_NOTIFICATION + "=0 AND " +
                        MediaStore.Audio.Media.IS_ALARM + "=0 AND " +
                        MediaStore.Audio.Media.IS_RINGTONE + "=0 ))",
                new String[]{path},
                null);
        if( !AppUtils.hasRows(cursor) ) {
            return null;
        }
        SongItem3 item = SongItem3.fromMediaStore(cursor);
        cursor.close();
        return item;
    }

    public static synchronized SongItem3 createSongFromFile(File file) {
        // A null or vanished file yields null before any reader is opened.
        if( file==null || !file.exists() ) {
            return null;
        }
        AudioTagReader tag = new AudioTagReader();
        // The tag reader is closed on every exit path, including this failed open.
        if( !tag.open(file.getAbsolutePath()) ) {
            tag.close();
            return null;
        }
        String path = file.getAbsolutePath();
        int size = (int)file.length();
        int duration = tag.getInt(MediaMetadataRetriever.METADATA_KEY_DURATION, 0);
        long dateModified = tag.getLong(MediaMetadataRetriever.METADATA_KEY_DATE, 0L);
        String title = tag.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, "");
        String artist = tag.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, "");
        String album = tag.getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, "");
        // A file with no title, artist or album tag is rejected even when it has a duration.
        if( AppUtils.isNullOrEmpty(title) &&
                AppUtils.isNullOrEmpty(artist) &&
                AppUtils.isNullOrEmpty(album) ) {
            tag.close();
            return null;
        }
        String folder = AppUtils.getParentDirectory(file.getAbsolutePath());
        String subFolder = AppUtils.getParentFolderName(file.getAbsolutePath());
        int indexInAlbum = tag.getInt(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER, 0);
        // Closing here means the tag reader is not held open while the duration fallback decodes
        // the file.
        tag.close();

        // A missing or zero date tag falls back to the file's last-modified time.
        dateModified = dateModified==0 ? file.lastModified() : dateModified;

        title = AppUtils.getTitleOrFileName(title, path);
        artist = AppUtils.trimOrUnknownLegacy(artist);
        album = AppUtils.trimOrUnknown(album);
        // A zero or negative tag duration is replaced by a decoded one. If that also gives 0,
        // MediaFilter.isValidSong later rejects the song.
        duration = duration<=0 ? getDuration(file) : duration;

        // Id 0 and the zero and empty arguments fill fields that no tag supplies here.
        return new SongItem3(
                0, duration, size, indexInAlbum, title, path, artist, album,
                subFolder, folder, "", 0, 0, 0, 0, dateModified, 0
        );
    }

    /**
     * Returns 0 for a missing file, or for any Throwable while setting the source or preparing.
     * The finally block releases the player on every path, including after a successful return.
     */
    public static synchronized int getDuration(File file) {
        if( file==null || !file.exists() ) {
            return 0;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            return player.getDuration();
        } catch( Throwable ignored ) {
            return 0;
        } finally {
            player.release();
        }
    }

    /**
     * Reads the DATA column for the URI, or returns null. A SecurityException from the query
     * leaves cursor null, and a failed read of column 0 leaves path null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        String path = null;
        try {
            cursor = resolver.query(uri, new String[] {
                            MediaStore.Images.ImageColumns.DATA
                    },
                    null, null, null);
        } catch(SecurityException ignored) {
        }
        if( !AppUtils.hasRows(cursor) ) {
            return null;
        }
        try {
            path = cursor.getString(0);
        } catch(Exception ignored) {

        }
        cursor.close();
        return path;
    }
}
