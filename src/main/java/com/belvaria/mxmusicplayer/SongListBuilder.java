/*
 * Starts the full file scan and turns files into songs for it. buildSongs follows the same
 * per-file steps as FileScanner.filterSongs: a size check, a MediaStore lookup, a tag fallback,
 * then the duration check.
 */
package com.belvaria.mxmusicplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SongListBuilder {

    public static void scanAllSongs(MediaFilter filter, ScanCallback callback) {
        TaskRunner.execute(new AllFilesScanTask(filter, callback));
    }

    static List<SongItem3> buildSongs(MediaFilter filter, List<File> files) {
        List<SongItem3> songItems = new ArrayList<>();
        SongItem3 item;
        for( File file : files ) {
            if( !filter.isValidFile(file) ) {
                continue;
            }
            // The MediaStore row is tried first, so tags are read only for files that have no
            // matching music row under this path.
            item = MediaStoreHelper.findSongByPath(AppContext.getContext(), file.getAbsolutePath());
            if( item==null ) {
                item = MediaStoreHelper.createSongFromFile(file);
            }
            if( item!=null && filter.isValidSong(item) ) {
                songItems.add(item);
            }
        }
        return songItems;
    }
}
