/*
 * Rescans every folder the repository knows for audio files it does not yet hold, and hands the
 * resulting songs to the callback. Each folder's secondary key is used as its path, and files from
 * all folders are collected into one list before FileScanner.filterSongs builds the songs. Unlike
 * AllFilesScanTask, this task neither stores nor caches the result.
 */
package com.belvaria.mxmusicplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class FolderScanTask extends Task {

    final MediaFilter filter;
    final ScanCallback callback;
    private List<SongItem3> songs;

    FolderScanTask(MediaFilter filter, ScanCallback callback) {
        songs = new ArrayList<>();
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public void execute() {
        List<FolderItem2> folders = SongRepository.getFolders();
        // With no folders, songs stays the empty list from the constructor, and onComplete
        // delivers that.
        if( folders==null || folders.size()==0 ) {
            return;
        }
        List<File> list = new ArrayList<>();
        for(FolderItem2 item : folders ) {
            list.addAll(FileScanner.listMusicFiles(item.getSecondaryKey()));
        }
        songs = FileScanner.filterSongs(filter, list);
    }

    @Override
    public void onComplete() {
        callback.onSongsLoaded(songs);
    }
}
