/*
 * Folder entry filled from one cursor row with path, name, song count and artwork time. The name
 * is the title while the path is both label and secondary key, so two folders are equal only when
 * both name and path match.
 */
package com.belvaria.mxmusicplayer;

import android.database.Cursor;

public class FolderItem2 extends MediaItem {
    public String name;
    public String path;
    public int songCount;
    public long artworkTimestamp;


    public FolderItem2(Cursor cursor) {
        // A null cursor leaves the item with null strings and zero numbers.
        if (cursor == null) return;
        int folderPathColumn = cursor.getColumnIndex("folder_path");
        int folderNameColumn = cursor.getColumnIndex("folder_name");
        int songCountColumn = cursor.getColumnIndex("song_count");
        int artworkTimestampColumn = cursor.getColumnIndex("artwork_modify_timestamp");


        this.path = cursor.getString(folderPathColumn);
        this.name = cursor.getString(folderNameColumn);
        this.songCount = cursor.getInt(songCountColumn);
        this.artworkTimestamp = cursor.getLong(artworkTimestampColumn);
    }

    @Override
    public String getTitle() {
        return name;
    }

    public int getSongCount() {
        return songCount;
    }

    /**
     * The key holds name, count and artwork time but not the path. For example, Music with 5 songs
     * and artwork time 300 gives FolderItem2-Music-5-300.
     */
    @Override
    public String getUniqueKey() {
        return FolderItem2.class.getSimpleName() + "-" + this.name + "-" + this.songCount
                +
                "-" + artworkTimestamp;
    }

    @Override
    public String getSecondaryKey() {
        return path;
    }

    @Override
    public String getLabel() {
        return path;
    }
}
