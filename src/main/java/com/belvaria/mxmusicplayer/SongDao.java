/*
 * Manages the local library table song_t through the PlayerDatabaseHelper singleton's writable
 * database. It covers inserting songs under fresh ids, lookups by id or path, favorite and play
 * tracking, artwork, deletes and several counts. Each write begins a transaction, acts, then marks
 * it successful and ends it; a caught Exception is ignored, and any other Throwable is rethrown
 * after the same commit. Only insertSongs is synchronized, so two inserts cannot interleave their
 * path check and id assignment. favorite holds a millisecond timestamp with 0 meaning not
 * favorite, and setFavorite announces changes with FavoriteChangedEvent.
 */
package com.belvaria.mxmusicplayer;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class SongDao {

    /**
     * Stores only songs whose path is not yet in song_t. Each new song gets an id from
     * AppSettings.nextSongId, written into songItem3.id before the insert so the caller's object
     * carries the stored id. Items whose path already exists are skipped and keep their incoming
     * id. The path check reads inside the same transaction, so a path repeated within one list is
     * inserted only once, because the later copy finds the earlier row. An Exception partway stops
     * the loop and commits what was already inserted.
     */
    public static synchronized void insertSongs(List<SongItem3> list) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            for (SongItem3 songItem3 : list) {
                // getSongIdByPath returns -1 when there is no row, and a stored id of 0 or below
                // is also treated as absent. Such a path is therefore inserted again under a new
                // id.
                if (getSongIdByPath(songItem3.path) <= 0) {
                    songItem3.id = AppSettings.nextSongId();

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("song_id", songItem3.id);
                    contentValues.put("song_name", songItem3.title);
                    contentValues.put("song_size", songItem3.size);
                    contentValues.put("song_duration", songItem3.duration);
                    contentValues.put("track_id", songItem3.track);
                    contentValues.put("song_path", songItem3.path);
                    contentValues.put("artist_name", songItem3.artist);
                    contentValues.put("album", songItem3.album);
                    contentValues.put("folder_name", songItem3.folderName);
                    contentValues.put("folder_path", songItem3.folderPath);
                    contentValues.put("song_bitrate", songItem3.bitrate);
                    contentValues.put("artwork", songItem3.artwork);
                    contentValues.put("favorite", songItem3.modifiedTimestamp);
                    contentValues.put("last_add_timestamp", songItem3.lastAddedTimestamp);
                    contentValues.put("last_play_timestamp", songItem3.lastPlayedTimestamp);
                    contentValues.put("play_count", songItem3.playCount);
                    PlayerDatabaseHelper.getInstance().getWritableDb().insert("song_t", null, contentValues);
                }
            }
        } catch (Exception e) {
        } catch (Throwable throwable) {
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
            throw throwable;
        }
        PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
        PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
    }

    /**
     * Runs caller-supplied SQL and collects the song_id column from each row, looking up the
     * column index row by row. If the result has no song_id column, getColumnIndex gives -1 for
     * every row, and the list comes back empty.
     */
    public static List<Integer> queryIds(String sql, String[] selectionArgs) {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(sql, selectionArgs);
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (!AppUtils.hasRows(rawQuery)) {
            return arrayList;
        }
        for (int i = 0; i < rawQuery.getCount(); i++) {
            rawQuery.moveToPosition(i);
            int columnIndex = rawQuery.getColumnIndex("song_id");
            if (columnIndex != -1) {
                arrayList.add(Integer.valueOf(rawQuery.getInt(columnIndex)));
            }
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Collects every song_id in song_t as an Integer in cursor order; an empty table gives an
     * empty list.
     */
    public static List<Integer> getAllSongIds() {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select song_id from song_t", null);
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (!AppUtils.hasRows(rawQuery)) {
            return arrayList;
        }
        for (int i = 0; i < rawQuery.getCount(); i++) {
            rawQuery.moveToPosition(i);
            arrayList.add(Integer.valueOf(rawQuery.getInt(0)));
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Builds one SongItem3 for this id via fromCursor, or returns null when no row matches.
     */
    public static SongItem3 getSongById(long songId) {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select * from song_t where song_id=?", new String[]{"" + songId});
        if (!AppUtils.hasRows(rawQuery)) {
            return null;
        }
        SongItem3 fromCursor = SongItem3.fromCursor(rawQuery);
        rawQuery.close();
        return fromCursor;
    }

    /**
     * Returns the stored song_id for an exact path match, or -1 when there is none; insertSongs
     * treats any result of 0 or below as a new path.
     */
    public static int getSongIdByPath(String path) {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select song_id from song_t where song_path=?", new String[]{path});
        if (!AppUtils.hasRows(rawQuery)) {
            return -1;
        }
        int songId = rawQuery.getInt(0);
        rawQuery.close();
        return songId;
    }

    /**
     * Returns true only for a positive favorite timestamp; a missing row or a stored 0 gives
     * false.
     */
    public static boolean isFavorite(SongItem3 songItem3) {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select favorite from song_t where song_id=?", new String[]{"" + songItem3.id});
        if (!AppUtils.hasRows(rawQuery)) {
            return false;
        }
        long favoriteTimestamp = rawQuery.getLong(0);
        rawQuery.close();
        return favoriteTimestamp > 0;
    }

    /**
     * Writes the current time when favorite is true, or 0 when it is false, and posts
     * FavoriteChangedEvent before the commit. It then mirrors the value into modifiedTimestamp.
     * The event and the mirror happen even if no row has the item's id, and the mirror also
     * follows a caught Exception.
     */
    public static void setFavorite(SongItem3 songItem3, boolean favorite) {
        long timestamp;
        if (favorite) {
            timestamp = System.currentTimeMillis();
        } else {
            timestamp = 0;
        }
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("favorite", timestamp);
            PlayerDatabaseHelper.getInstance().getWritableDb().update("song_t", contentValues, "song_id=?", new String[]{"" + songItem3.id});
            AppEventBus.getInstance().post(new FavoriteChangedEvent());
        } catch (Exception e) {
        } catch (Throwable throwable) {
            songItem3.modifiedTimestamp = timestamp;
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
            throw throwable;
        }
        songItem3.modifiedTimestamp = timestamp;
        PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
        PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
    }

    /**
     * Returns all rows in whatever order SQLite returns them, with the list presized from
     * getCount.
     */
    public static List<SongItem3> getAllSongs() {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select * from song_t", null);
        ArrayList<SongItem3> arrayList = new ArrayList<>(rawQuery.getCount());
        if (!AppUtils.hasRows(rawQuery)) {
            return arrayList;
        }
        for (int i = 0; i < rawQuery.getCount(); i++) {
            rawQuery.moveToPosition(i);
            arrayList.add(SongItem3.fromCursor(rawQuery));
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Deletes the row by id and calls PlaylistSongDao.deleteSong for the same item inside one
     * transaction; no event is posted.
     */
    public static void deleteSong(SongItem3 songItem3) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            PlayerDatabaseHelper.getInstance().getWritableDb().delete("song_t", "song_id=?", new String[]{"" + songItem3.id});
            PlaylistSongDao.deleteSong(songItem3);
        } catch (Exception e) {
        } catch (Throwable throwable) {
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
            throw throwable;
        }
        PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
        PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
    }

    /**
     * Batch form of deleteSong in a single transaction. An Exception partway stops the loop and
     * commits the deletes already made.
     */
    public static void deleteSongs(List<SongItem3> list) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            for (SongItem3 songItem3 : list) {
                PlayerDatabaseHelper.getInstance().getWritableDb().delete("song_t", "song_id=?", new String[]{"" + songItem3.id});
                PlaylistSongDao.deleteSong(songItem3);
            }
        } catch (Exception e) {
        } catch (Throwable throwable) {
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
            throw throwable;
        }
        PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
        PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
    }

    /**
     * Stamps last_play_timestamp with the current time and copies it into lastPlayedTimestamp. The
     * copy follows the try, so it also runs after a caught Exception.
     */
    public static void updateLastPlayTimestamp(SongItem3 songItem3) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("last_play_timestamp", currentTimeMillis);
            PlayerDatabaseHelper.getInstance().getWritableDb().update("song_t", contentValues, "song_id=?", new String[]{"" + songItem3.id});
        } catch (Exception e) {
        } catch (Throwable throwable) {
            songItem3.lastPlayedTimestamp = currentTimeMillis;
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
            throw throwable;
        }
        songItem3.lastPlayedTimestamp = currentTimeMillis;
        PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
        PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
    }

    /**
     * Writes the stored count plus one, then increments the object's own playCount. For example,
     * stored 4 and in-memory 2 become 5 and 3. A missing row reads as 0 and updates nothing, but
     * playCount still rises.
     */
    public static void incrementPlayCount(SongItem3 songItem3) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("play_count", getPlayCount(songItem3) + 1);
            PlayerDatabaseHelper.getInstance().getWritableDb().update("song_t", contentValues, "song_id=?", new String[]{"" + songItem3.id});
        } catch (Exception e) {
        } catch (Throwable throwable) {
            songItem3.playCount++;
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
            throw throwable;
        }
        songItem3.playCount++;
        PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
        PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
    }

    /**
     * Returns the stored play_count, or 0 when no row has the id.
     */
    public static int getPlayCount(SongItem3 songItem3) {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select play_count from song_t where song_id=?", new String[]{"" + songItem3.id});
        if (!AppUtils.hasRows(rawQuery)) {
            return 0;
        }
        int i = rawQuery.getInt(0);
        rawQuery.close();
        return i;
    }

    /**
     * Counts only rows with song_id above 0, so rows stored with id 0 or below are left out.
     */
    public static int getSongCount() {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select song_id from song_t where song_id>?", new String[]{"0"});
        if (!AppUtils.hasRows(rawQuery)) {
            return 0;
        }
        int count = rawQuery.getCount();
        rawQuery.close();
        return count;
    }

    /**
     * Applies no time window: any row whose last_play_timestamp is above 0 counts, however long
     * ago it was played.
     */
    public static int getRecentlyPlayedCount() {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select song_id from song_t where last_play_timestamp>?", new String[]{"0"});
        if (!AppUtils.hasRows(rawQuery)) {
            return 0;
        }
        int count = rawQuery.getCount();
        rawQuery.close();
        return count;
    }

    /**
     * Counts rows with play_count above 0. This can differ from getRecentlyPlayedCount, because
     * play_count and last_play_timestamp are written by separate calls.
     */
    public static int getPlayedSongCount() {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select song_id from song_t where play_count>?", new String[]{"0"});
        if (!AppUtils.hasRows(rawQuery)) {
            return 0;
        }
        int count = rawQuery.getCount();
        rawQuery.close();
        return count;
    }

    /**
     * Counts rows with a positive favorite timestamp; returns 0 when there are none.
     */
    public static int getFavoriteCount() {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select song_id from song_t where favorite>?", new String[]{"0"});
        if (!AppUtils.hasRows(rawQuery)) {
            return 0;
        }
        int count = rawQuery.getCount();
        rawQuery.close();
        return count;
    }

    public static int getArtistCount() {
        // GROUP BY gives one row per distinct artist_name, and the cursor's getCount is the
        // result; song_count is computed but not read. NULL names form a single group, so artists
        // A, A, B and NULL give 3.
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(" select distinct ( artist_name ),  count() as song_count from song_t group by artist_name", null);
        if (!AppUtils.hasRows(rawQuery)) {
            return 0;
        }
        int count = rawQuery.getCount();
        rawQuery.close();
        return count;
    }

    public static int getAlbumCount() {
        // Same grouping as getArtistCount but on album, with all NULL albums counted as one group.
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(" select distinct ( album ),  count() as song_count from song_t group by album", null);
        if (!AppUtils.hasRows(rawQuery)) {
            return 0;
        }
        int count = rawQuery.getCount();
        rawQuery.close();
        return count;
    }

    public static int getFolderCount() {
        // Groups on folder_path rather than folder_name, so two folders with the same name in
        // different paths count separately.
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(" select distinct ( folder_path ),  count() as song_count from song_t group by folder_path", null);
        if (!AppUtils.hasRows(rawQuery)) {
            return 0;
        }
        int count = rawQuery.getCount();
        rawQuery.close();
        return count;
    }

    /**
     * Updates the artwork column for the item's id, then mirrors the value into the object. Unlike
     * setSongPath, the assignment sits after the try, so it also runs when the update throws an
     * Exception.
     */
    public static void setArtwork(SongItem3 songItem3, String artwork) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("artwork", artwork);
            PlayerDatabaseHelper.getInstance().getWritableDb().update("song_t", contentValues, "song_id=?", new String[]{"" + songItem3.id});
        } catch (Exception e) {
        } catch (Throwable throwable) {
            songItem3.artwork = artwork;
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
            throw throwable;
        }
        songItem3.artwork = artwork;
        PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
        PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
    }
}
