/*
 * Song record used both for library files and for fetched or cached online tracks. It is built
 * from the app's own database row (fromCursor), from an Android MediaStore audio row
 * (fromMediaStore), or from a short constructor with only id, title, artist, path and artwork. Its
 * unique key depends only on the id, while inherited equality compares title and path, so the two
 * can disagree. Fields are public and mutable, and any field a constructor doesn't take keeps
 * Java's default of 0 or null.
 */
package com.belvaria.mxmusicplayer;

import android.database.Cursor;

import java.io.File;

public class SongItem3 extends MediaItem {
    public long id;
    public int track;
    public int duration;
    public int size;
    public String artwork;
    public String title;
    public String artist;
    public String path;
    public String folderName;
    public String folderPath;
    public String album;
    public int bitrate;
    public int playCount;
    public long lastAddedTimestamp;
    public long lastPlayedTimestamp;
    public long artworkModifiedTimestamp;
    public long modifiedTimestamp;
    public long createdTimestamp;
    public long favoriteTimestamp;

    /**
     * The parameter order differs from the field order: track follows size, and favoriteTimestamp
     * comes before playCount. Callers must therefore match positions exactly, as fromCursor and
     * fromMediaStore do.
     */
    public SongItem3(long id, int duration, int size, int track, String title, String path, String artist,
            String album, String folderName, String folderPath, String artwork, int bitrate, long favoriteTimestamp,
            int playCount, long lastPlayedTimestamp, long lastAddedTimestamp, long artworkModifiedTimestamp) {

        this.id = id;
        this.track = track;
        this.size = size;
        this.duration = duration;
        this.title = title;
        this.path = path;
        this.artist = artist;
        this.album = album;
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.artwork = artwork;
        this.bitrate = bitrate;
        this.playCount = playCount;
        this.lastAddedTimestamp = lastAddedTimestamp;
        this.lastPlayedTimestamp = lastPlayedTimestamp;
        this.artworkModifiedTimestamp = artworkModifiedTimestamp;
        this.favoriteTimestamp = favoriteTimestamp;
    }

    
    /**
     * Short form for items with only basic details: the int id widens to long, and every other
     * field keeps 0 or null.
     */
    public SongItem3(int id, String title, String artist, String path, String artwork) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.path = path;
        this.artwork = artwork;
    }

    /**
     * Reads one row of the app's song table by column name, and the cursor must already be on that
     * row.
     */
    public static SongItem3 fromCursor(Cursor cursor) {
        int idColumn = cursor.getColumnIndex("song_id");
        int titleColumn = cursor.getColumnIndex("song_name");
        int sizeColumn = cursor.getColumnIndex("song_size");
        int durationColumn = cursor.getColumnIndex("song_duration");
        int pathColumn = cursor.getColumnIndex("song_path");
        int trackColumn = cursor.getColumnIndex("track_id");
        int artistColumn = cursor.getColumnIndex("artist_name");
        int artworkColumn = cursor.getColumnIndex("artwork");
        int albumColumn = cursor.getColumnIndex("album");
        int lastAddedTimestampColumn = cursor.getColumnIndex("last_add_timestamp");
        int lastPlayedTimestampColumn = cursor.getColumnIndex("last_play_timestamp");
        int playCountColumn = cursor.getColumnIndex("play_count");
        int bitrateColumn = cursor.getColumnIndex("song_bitrate");
        int favoriteColumn = cursor.getColumnIndex("favorite");
        int folderNameColumn = cursor.getColumnIndex("folder_name");
        int folderPathColumn = cursor.getColumnIndex("folder_path");
        int artworkModifyTimestampColumn = cursor.getColumnIndex("artwork_modified_timestamp");
        
        long id = cursor.getInt(idColumn);
        int track = cursor.getInt(trackColumn);
        int size = cursor.getInt(sizeColumn);
        int duration = cursor.getInt(durationColumn);
        String title = cursor.getString(titleColumn);
        String path = cursor.getString(pathColumn);
        String artist = cursor.getString(artistColumn);
        String album = cursor.getString(albumColumn);
        String folderName = cursor.getString(folderNameColumn);
        String folderPath = cursor.getString(folderPathColumn);
        String artwork = cursor.getString(artworkColumn) ;
        
        int bitrate = cursor.getInt(bitrateColumn);
        // The favorite column is kept as a long timestamp, not as a boolean.
        long favoriteTimestamp = cursor.getLong(favoriteColumn);
        int playCount = cursor.getInt(playCountColumn);
        long lastPlayedTimestamp = cursor.getLong(lastPlayedTimestampColumn);
        long lastAddedTimestamp = cursor.getLong(lastAddedTimestampColumn);
        long artworkModifyTimestamp = cursor.getLong(artworkModifyTimestampColumn);

        // The arguments follow the constructor's parameter order, not the order in which the
        // values were read above.
        return new SongItem3(id, duration, size, track, title, path, artist, album, folderName, folderPath,
                artwork, bitrate, favoriteTimestamp, playCount, lastPlayedTimestamp, lastAddedTimestamp,artworkModifyTimestamp);
    }


    /**
     * Converts one MediaStore audio row. A zero created time or zero duration is filled from the
     * file, the album, artist and title are tidied, and the play-history fields start at 0.
     */
    public static SongItem3 fromMediaStore(Cursor cursor) {
        int idColumn = cursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns._ID);
        int titleColumn = cursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns.TITLE);
        int sizeColumn = cursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns.SIZE);
        int durationColumn = cursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns.DURATION);
        int pathColumn = cursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns.DATA);
        int trackColumn = cursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns.TRACK);
        int artistColumn = cursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns.ARTIST);
        int albumColumn = cursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns.ALBUM);
        // The created time is taken from the DATE_MODIFIED column and read as an int.
        int createdTimestampColumn = cursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns.DATE_MODIFIED);
        int albumIdColumn = cursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns.ALBUM_ID);
        int id = cursor.getInt(idColumn);
        int track = cursor.getInt(trackColumn);
        int size = cursor.getInt(sizeColumn);
        int duration = cursor.getInt(durationColumn);
        String title = cursor.getString(titleColumn);
        String path = cursor.getString(pathColumn);
        String artist = cursor.getString(artistColumn);
        String album = cursor.getString(albumColumn);
        // Artwork holds the album id as a decimal string, so album id 42 gives "42" rather than an
        // image path.
        String artwork = "" + cursor.getInt(albumIdColumn);
        // Both the folder path and the folder name are derived from the file path by AppUtils
        // helpers.
        String folderPath = AppUtils.getParentDirectory(path);
        String folderName = AppUtils.getParentFolderName(path);
        long createdTimestamp = cursor.getInt(createdTimestampColumn);
        long now = System.currentTimeMillis();
        // A zero time is replaced by the file's last-modified time only when the file exists;
        // otherwise it stays 0.
        if (createdTimestamp == 0) {
            File file = new File(path);
            if (file.exists()) {
                createdTimestamp = file.lastModified();
            }
        }
        // A zero duration triggers a read of the file through MediaStoreHelper.
        if (duration == 0) {
            File file = new File(path);
            duration = MediaStoreHelper.getDuration(file);
        }
        // These run after the zero checks. Album and artist go through AppUtils helpers, and the
        // title is passed with the path to getTitleOrFileName.
        album = AppUtils.trimOrUnknown(album);
        artist = AppUtils.trimOrUnknownLegacy(artist);
        title = AppUtils.getTitleOrFileName(title, path);

        // By position, bitrate, favorite time, play count and last-played time are 0, the created
        // time goes into lastAddedTimestamp and the current time into artworkModifiedTimestamp.
        return new SongItem3(id, duration, size, track, title, path, artist, album, folderName, folderPath,
                artwork, 0, 0, 0, 0, createdTimestamp, now);
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Depends only on the id, so id 57 gives SongItem3-57.
     */
    @Override
    public String getUniqueKey() {
        return SongItem3.class.getSimpleName() + "-" + id;
    }

    /**
     * Using the path as secondary key means equality needs both the same title and the same path.
     */
    @Override
    public String getSecondaryKey() {
        return path;
    }

    @Override
    public String getLabel() {
        return path;
    }

}
