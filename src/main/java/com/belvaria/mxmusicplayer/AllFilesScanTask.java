/*
 * Finds audio files that the MediaStore files table lists but the song repository does not yet
 * hold, then stores and announces them. execute queries every external entry whose MIME type is
 * neither PNG nor JPEG. It keeps paths with an audio extension whose file exists and is over the
 * size minimum, and turns them into songs through SongListBuilder.buildSongs. New songs are
 * written with SongDao and cached in SongRepository before onComplete runs. onComplete then posts
 * a SongsAddedEvent when any were found and passes the list to the optional callback.
 */
package com.belvaria.mxmusicplayer;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class AllFilesScanTask extends Task {

    final MediaFilter filter;
    final ScanCallback callback;
    /**
     * Starts as an empty list so onComplete can read its size even when execute returns early
     * because the cursor has no rows.
     */
    private List<SongItem3> songs;

    AllFilesScanTask(MediaFilter filter, ScanCallback callback) {
        songs = new ArrayList<>();
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public void execute() {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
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
            return;
        }
        List<File> list = new ArrayList<>();
        File file;
        String path;
        for(int i=0, count=cursor.getCount();i<count;i++) {
            cursor.moveToPosition(i);
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            if( filter.isMediaFile(path) ) {
                file = new File(path);
                // Skipping paths the repository already holds keeps a rescan from inserting the
                // same song a second time.
                if( filter.isValidFile(file) && !SongRepository.containsPath(path) ) {
                    list.add(file);
                }
            }
        }
        cursor.close();
        // update media library
        songs = SongListBuilder.buildSongs(filter, list);
        // Nothing is written or cached for an empty result, and onComplete then posts no event
        // either.
        if (songs.size() > 0) {
            SongDao.insertSongs(songs);
            SongRepository.cacheSongs(songs);
        }
    }

    @Override
    public void onComplete() {
        if( songs.size()>0 ) {
            AppEventBus.getInstance().post(new SongsAddedEvent());
        }
        if( callback!=null ) {
            callback.onSongsLoaded(songs);
        }
    }
}
