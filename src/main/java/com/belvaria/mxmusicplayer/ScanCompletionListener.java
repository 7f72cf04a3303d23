/*
 * Collects media-scanner completions for a MediaScanTask and, on the last one, builds songs from
 * the stored file list and delivers them to the task's callback.
 */
package com.belvaria.mxmusicplayer;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.List;

class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

    final MediaScanTask task;
    final List files;
    ScanCompletionListener(MediaScanTask mediaScanTask, List list) {
        task = mediaScanTask;
        files = list;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Locking on the shared counter makes the decrement, the zero check, the build and the
        // callback one step. Only the completion that brings the count to zero builds and delivers
        // the list.
        synchronized(task.pendingCount) {
            if( task.pendingCount.decrementAndGet()==0 ) {
                // A fresh default MediaFilter applies the standard size and duration minimums.
                task.songs = FileScanner.filterSongs(new MediaFilter(), files);
                if( task.callback!=null ) {
                    task.callback.onSongsLoaded(task.songs);
                }
            }
        }
    }
}
