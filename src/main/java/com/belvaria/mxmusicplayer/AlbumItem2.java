/*
 * Album entry filled from one cursor row. Its title is both title and label, and its unique key
 * adds song count and artwork time, so an album whose count or artwork changes gets a new key.
 */
package com.belvaria.mxmusicplayer;

import android.database.Cursor;

public class AlbumItem2 extends MediaItem {
    public String title;
    public int songCount;
    public long artworkTimestamp;

    /**
     * Columns are looked up by name, and the cursor must already be on the row being read.
     */
    public AlbumItem2(Cursor cursor) {
        int albumColumn = cursor.getColumnIndex("album");
        int songCountColumn = cursor.getColumnIndex("song_count");
        int artworkTimestampColumn = cursor.getColumnIndex("artwork_modify_timestamp");
        
        title = cursor.getString(albumColumn);
        songCount = cursor.getInt(songCountColumn);
        artworkTimestamp = cursor.getLong(artworkTimestampColumn);
    }

    @Override
    public String getTitle() {
        return title;
    }

    public int getSongCount() {
        return songCount;
    }

    /**
     * Example: title Blue, 12 songs and artwork time 1500 give AlbumItem2-Blue-12-1500.
     */
    @Override
    public String getUniqueKey() {
        return AlbumItem2.class.getSimpleName() + "-" + this.title + "-" +
                this.songCount + "-" + artworkTimestamp;
    }

    @Override
    public String getLabel() {
        return title;
    }
}
