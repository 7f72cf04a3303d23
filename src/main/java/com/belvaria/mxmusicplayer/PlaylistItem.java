/*
 * Playlist entry filled from one cursor row with id, name, key, song count and source. The name is
 * both title and label, and the unique key pairs the name with the id.
 */
package com.belvaria.mxmusicplayer;

import android.database.Cursor;

public class PlaylistItem extends MediaItem {
    public int source;
    public String name;
    public int key;
    public int id;
    private int songCount;

    /**
     * Columns are read by name from the row the cursor is on, and songCount is private, readable
     * only through getSongCount.
     */
    public PlaylistItem(Cursor cursor) {
        int nameColumn = cursor.getColumnIndex("name");
        int keyColumn = cursor.getColumnIndex("key");
        int idColumn = cursor.getColumnIndex("id");
        int songCountColumn = cursor.getColumnIndex("song_count");
        int sourceColumn = cursor.getColumnIndex("source");
       
        this.id = cursor.getInt(idColumn);
        this.name = cursor.getString(nameColumn);
        this.key = cursor.getInt(keyColumn);
        this.songCount = cursor.getInt(songCountColumn);
        this.source = cursor.getInt(sourceColumn);
    }


    @Override
    public String getTitle() {
        return name;
    }

    /**
     * Example: name Road and id 7 give PlaylistItem-Road-7. Unlike the other items, the song count
     * is not part of the key.
     */
    @Override
    public String getUniqueKey() {
        return PlaylistItem.class.getSimpleName() + "-" + name + "-" + id;
    }

    @Override
    public String getLabel() {
        return name;
    }

    public int getSongCount() {
        return songCount;
    }
}
