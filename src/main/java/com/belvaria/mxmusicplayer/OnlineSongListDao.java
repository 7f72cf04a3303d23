/*
 * Works on onlinesong_temp_t, the same table OnlineSongCacheDao uses, covering bulk insert, full
 * listing, lookup by path, a most-played query, deletes and play tracking. Every method is static
 * and goes through the PlayerDatabaseHelper singleton's writable database. Writes follow one
 * pattern: begin a transaction, act, then mark it successful and end it. A caught Exception is
 * ignored, and any other Throwable is rethrown after the same commit. updateLastPlayTimestamp and
 * incrementPlayCount supply the last_play_timestamp and play_count that getMostPlayedSongs filters
 * and sorts on, and no method here posts an event.
 */
package com.belvaria.mxmusicplayer;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class OnlineSongListDao {
    private static final String TAG = "OnlineSongListDao";

    /**
     * Inserts every item as a new row in one transaction, with no check for an existing id or
     * path; favorite takes each item's modifiedTimestamp. Rows inserted before an Exception stay
     * committed.
     */
    public static void insertSongs(List<SongItem3> list) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            for (SongItem3 songItem3 : list) {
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
                PlayerDatabaseHelper.getInstance().getWritableDb().insert("onlinesong_temp_t", null, contentValues);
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
     * Returns all rows with no ORDER BY, so their order is whatever SQLite returns; an empty table
     * gives an empty list.
     */
    public static List<SongItem3> getAllSongs() {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select * from onlinesong_temp_t", null);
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
     * Matches song_path exactly and returns one SongItem3 even if several rows share the path, or
     * null when none matches.
     */
    public static SongItem3 getSongByPath(String path) {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select * from onlinesong_temp_t where song_path=?", new String[]{path});
        if (!AppUtils.hasRows(rawQuery)) {
            return null;
        }
        SongItem3 fromCursor = SongItem3.fromCursor(rawQuery);
        rawQuery.close();
        return fromCursor;
    }

    /**
     * Returns rows played at least once whose last_play_timestamp is after sinceTimestamp, highest
     * play_count first. For example, with sinceTimestamp 5000 and rows (count 3, last 6000),
     * (count 8, last 4000) and (count 1, last 7000), the result is the count-3 row and then the
     * count-1 row. The count-8 row is dropped because 4000 is not above 5000.
     */
    public static List<SongItem3> getMostPlayedSongs(long sinceTimestamp) {
        // joinStrings adds no separators, so the spaces inside each fragment are what divide the
        // SQL words. The result is " select * from onlinesong_temp_t where play_count>? and
        // last_play_timestamp>? order by play_count desc ".
        String sql = joinStrings(" select * from ", "onlinesong_temp_t", " where ", "play_count", ">? and ", "last_play_timestamp", ">? order by play_count desc ");
        String[] selectionArgs = new String[2];
        selectionArgs[0] = String.valueOf(0);
        selectionArgs[1] = String.valueOf(sinceTimestamp);
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(sql, selectionArgs);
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
     * Plain concatenation with no separator; called with no arguments, it returns an empty string.
     */
    private static String joinStrings(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Single-item form of deleteSongs: removes the row by id and calls PlaylistSongDao.deleteSong
     * inside the same transaction.
     */
    public static void deleteSong(SongItem3 songItem3) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            PlayerDatabaseHelper.getInstance().getWritableDb().delete("onlinesong_temp_t", "song_id=?", new String[]{"" + songItem3.id});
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
     * A null where clause deletes every row of onlinesong_temp_t. Unlike deleteSong, this does not
     * call PlaylistSongDao.deleteSong.
     */
    public static void deleteAllSongs() {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            PlayerDatabaseHelper.getInstance().getWritableDb().delete("onlinesong_temp_t", null, null);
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
     * Deletes each item by id and calls PlaylistSongDao.deleteSong per item, all in one
     * transaction; an empty list only begins and commits.
     */
    public static void deleteSongs(List<SongItem3> list) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            for (SongItem3 songItem3 : list) {
                PlayerDatabaseHelper.getInstance().getWritableDb().delete("onlinesong_temp_t", "song_id=?", new String[]{"" + songItem3.id});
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
     * Stamps last_play_timestamp with the current time and copies the same value into
     * lastPlayedTimestamp. Because the assignment follows the try, the object is updated even when
     * the update threw an Exception.
     */
    public static void updateLastPlayTimestamp(SongItem3 songItem3) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("last_play_timestamp", currentTimeMillis);
            PlayerDatabaseHelper.getInstance().getWritableDb().update("onlinesong_temp_t", contentValues, "song_id=?", new String[]{"" + songItem3.id});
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
     * Reads the stored count with getPlayCount inside the transaction and writes that count plus
     * one. It then separately increments the object's playCount, so each counter grows from its
     * own value; for example, stored 4 and in-memory 2 become 5 and 3. A missing row reads as 0
     * and updates nothing, yet playCount still rises.
     */
    public static void incrementPlayCount(SongItem3 songItem3) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("play_count", getPlayCount(songItem3) + 1);
            PlayerDatabaseHelper.getInstance().getWritableDb().update("onlinesong_temp_t", contentValues, "song_id=?", new String[]{"" + songItem3.id});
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
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select play_count from onlinesong_temp_t where song_id=?", new String[]{"" + songItem3.id});
        if (!AppUtils.hasRows(rawQuery)) {
            return 0;
        }
        int playCount = rawQuery.getInt(0);
        rawQuery.close();
        return playCount;
    }

    /**
     * Updates song_path for the item's id and mirrors the new path into the object.
     */
    public static void setSongPath(SongItem3 songItem3, String path) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("song_path", path);
            PlayerDatabaseHelper.getInstance().getWritableDb().update("onlinesong_temp_t", contentValues, "song_id=?", new String[]{"" + songItem3.id});
            // Placed inside the try after the update, so a thrown Exception leaves the object's
            // old path in place, unlike the mirrors in the other setters.
            songItem3.path = path;
        } catch (Exception e) {
        } catch (Throwable throwable) {
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
            throw throwable;
        }
        PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
        PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
    }
}
