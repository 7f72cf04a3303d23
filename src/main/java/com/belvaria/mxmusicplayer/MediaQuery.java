/*
 * Opens the audio rows that the fast scan reads, and queues that scan. queryAudioCursor queries
 * the external and the internal audio tables with the same columns and filter. It joins the two
 * results so that callers walk the external rows first, then the internal ones.
 */
package com.belvaria.mxmusicplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;

public class MediaQuery {

	static Cursor queryAudioCursor(Context context) {
		String[] projection = {
				BaseColumns._ID,
				MediaStore.Audio.AudioColumns.DATA,
				MediaStore.Audio.AudioColumns.DURATION,
				MediaStore.Audio.AudioColumns.DURATION,
				MediaStore.Audio.AudioColumns.TITLE,
				MediaStore.Audio.AudioColumns.SIZE,
				MediaStore.Audio.AudioColumns.TRACK,
				MediaStore.Audio.AudioColumns.ALBUM,
				MediaStore.Audio.AudioColumns.ARTIST,
				MediaStore.Audio.AudioColumns.DATE_MODIFIED,
				MediaStore.Audio.AudioColumns.ALBUM_ID
		};
		// A row passes when it is flagged as music, or when it is none of notification, alarm or
		// ringtone. A non-music sound with none of those flags is therefore kept too.
		String selection = MediaStore.Audio.Media.IS_MUSIC + "!=0" +
				" OR (" +
				MediaStore.Audio.Media.IS_NOTIFICATION + "=0 AND " +
				MediaStore.Audio.Media.IS_ALARM + "=0 AND " +
				MediaStore.Audio.Media.IS_RINGTONE + "=0 )";

        ContentResolver resolver = context.getContentResolver();
        Cursor audioCursor
				= resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null);
        Cursor audioCursor2
                = resolver.query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, projection, selection, null, null);
        // MergeCursor skips a null member, and closing the merged cursor closes both queries.
        return new MergeCursor(new Cursor[]{audioCursor,audioCursor2});
	}


	/**
	 * Runs FastScanTask through TaskRunner; results arrive through the callback.
	 */
	public static void scanMedia(MediaFilter filter, ScanCallback callback) {
		TaskRunner.execute(new FastScanTask(callback, filter));
	}

}
