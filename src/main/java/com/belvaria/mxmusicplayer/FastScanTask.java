/*
 * Builds a song list straight from MediaStore audio rows, without reading the files' tags. Each
 * row of the merged external and internal cursor is reported to the callback by path. The row is
 * kept when its file exists over the size minimum and its duration passes the filter, and rows
 * equal to one already kept are dropped. The finally block closes the cursor and delivers the list
 * in every case, so an early return or a caught exception still yields a possibly empty or partial
 * result.
 */
package com.belvaria.mxmusicplayer;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

final class FastScanTask extends SimpleTask {

    final ScanCallback callback;
    final MediaFilter filter;

    FastScanTask(ScanCallback callback, MediaFilter filter) {
        this.callback = callback;
        this.filter = filter;
    }

    @Override
    public void runTask() {
        long usedTime = System.currentTimeMillis();
        Cursor cursor = null;
        // Declared outside the try so the finally block can hand it over.
        List<SongItem3> songs = new ArrayList<>();
        try {
            cursor = MediaQuery.queryAudioCursor(AppContext.getContext());
            if( !AppUtils.hasRows(cursor) ) {
                return;
            }
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                callback.onPathScanned(path);
                if( filter.isValidFile(path) ) {
                    SongItem3 song = SongItem3.fromMediaStore(cursor);
                    // List.contains is a linear search by equals, so the loop's cost grows with
                    // the square of the number of kept songs.
                    if( filter.isValidSong(song) && !songs.contains(song) ) {
                        songs.add(song);
                    }
                }
            }
        } catch(Exception e) {
            Logger.error("Task", "error: "+Logger.stackTraceOf(e));
        } finally {
            if( cursor!=null ) {
                cursor.close();
            }
            if( callback!=null ) {
                callback.onSongsLoaded(songs);
            }
            // Logs the milliseconds from the start of the task to delivery.
            Logger.error("FastScanTask", "fast scan : usedTime="+(System.currentTimeMillis()-usedTime));
        }
    }
}
