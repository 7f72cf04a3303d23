/*
 * Queues library and folder scans and supplies two helpers that the scan tasks share.
 * listMusicFiles lists one folder's direct children whose names match an audio extension and that
 * the repository does not yet hold. filterSongs turns such files into songs, taking each from its
 * MediaStore row when one exists and otherwise from its embedded tags, and keeps only those the
 * filter accepts.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class FileScanner {
    /**
     * One filter instance is shared by all calls; the filter class has no fields.
     */
    private static FilenameFilter musicFilter = new MusicFileFilter();

    public static void scanLibrary(MediaFilter filter, ScanCallback callback) {
        TaskRunner.execute(new FolderScanTask(filter, callback));
    }

    public static void scanFolder(Context context, String path, ScanCallback callback) {
        TaskRunner.execute(new MediaScanTask(path, context, callback));
    }

    static List<File> listMusicFiles(String folder) {
        // File.listFiles gives null when the path is not a directory or cannot be read, and the
        // next check turns that into an empty list.
        File[] files = new File(folder).listFiles(musicFilter);
        List<File> list = new ArrayList<>();
        // missing or unreadable folder
        if( files==null ) {
            return list;
        }
        int length = files.length;
        for(int i=0;i<length;i++) {
            File file = files[i];
            // Directories are dropped because the name filter alone would accept a folder whose
            // name ends in an audio extension.
            if( !file.isDirectory() &&
                    !SongRepository.containsPath(file.getAbsolutePath()) ) {
                list.add(file);
            }
        }
        return list;
    }

    /**
     * Keeps input order; a file is dropped when it is missing or too small, when neither lookup
     * yields a song, or when the song's duration is too short.
     */
    static List<SongItem3> filterSongs(MediaFilter filter, List<File> files) {
        List<SongItem3> items = new ArrayList<>();
        for(File song : files) {
            String songPath = song.getAbsolutePath();
            if( !filter.isValidFile(song) ) {
                continue;
            }
            SongItem3 songItem = MediaStoreHelper.findSongByPath(AppContext.getContext(), songPath);
            if( songItem==null ) {
                songItem = MediaStoreHelper.createSongFromFile(song);
            }
            if( songItem!=null && filter.isValidSong(songItem) ) {
                items.add(songItem);
            }
        }
        return items;
    }
}
