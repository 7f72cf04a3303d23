/*
 * Hands the music files of a folder to the system media scanner, passing a ScanCompletionListener
 * that gets this task and the file list.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class MediaScanTask extends SimpleTask {

    final String folder;
    final Context context;
    final ScanCallback callback;
    /**
     * This list and this counter are shared with the completion listener.
     */
    List<SongItem3> songs = new ArrayList<>();
    AtomicInteger pendingCount = new AtomicInteger();

    MediaScanTask(String path, Context context, ScanCallback callback) {
        this.folder = path;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void runTask() {
        // An empty folder path, or a folder with no music files, ends the task before any scan;
        // the callback is not used here.
        if( AppUtils.isNullOrEmpty(folder) ) {
            return;
        }
        List<File> list = FileScanner.listMusicFiles(folder);
        int size = list.size();
        if( size==0 ) {
            return;
        }
        String[] paths = new String[size];
        for(int i=0;i<size;i++) {
            paths[i] = list.get(i).getAbsolutePath();
        }
        // The counter is set before scanning starts, so it already holds the number of paths
        // submitted when results come in.
        pendingCount.set(size);
        MediaScannerConnection.scanFile(context, paths, null,
                new ScanCompletionListener(this, list));
    }
}
