/*
 * Artist entry filled from one cursor row. The name is both title and label, and the unique key
 * adds song count and artwork time.
 */
package com.belvaria.mxmusicplayer;

import android.database.Cursor;

public class ArtistItem extends MediaItem {
    public String name;
    public int songCount;
    public long artworkTimestamp;

    /**
     * Columns are looked up by name, and the cursor must already be on the row being read.
     */
    public ArtistItem(Cursor cursor) {

        int titleColumn = cursor.getColumnIndex("artist_name");
        int songCountColumn = cursor.getColumnIndex("song_count");
        int artworkTimestampColumn = cursor.getColumnIndex("artwork_modify_timestamp");
       
        name = cursor.getString(titleColumn);
        songCount = cursor.getInt(songCountColumn);
        artworkTimestamp = cursor.getLong(artworkTimestampColumn);
       
    }

    @Override
    public String getTitle() {
        return name;
    }

    public int getSongCount() {
        return songCount;
    }

    /**
     * Example: name Nova, 8 songs and artwork time 900 give ArtistItem-Nova-8-900, and a new count
     * or artwork time gives a new key.
     */
    @Override
    public String getUniqueKey() {
        return ArtistItem.class.getSimpleName() + "-" + this.name + "-" + songCount
                + "-" + artworkTimestamp;
    }

    @Override
    public String getLabel() {
        return name;
    }
}
