/*
 * Reads and writes rows of onlinesong_temp_t through the writable database of the
 * PlayerDatabaseHelper singleton; every method is static and the class keeps no state of its own.
 * Each write begins a transaction, does its work, then marks it successful and ends it. A caught
 * Exception is ignored, so those closing steps still run, and any other Throwable is committed the
 * same way and then rethrown. The favorite column holds a millisecond timestamp, with 0 meaning
 * not favorite, and isFavorite, getFavoriteCount and getFavoriteSongs test it with favorite > 0.
 * insertOnlineSong and setFavorite post OnlineSongChangedEvent and copy the stored timestamp into
 * the passed item's modifiedTimestamp.
 */
package com.belvaria.mxmusicplayer;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class OnlineSongCacheDao {
    private static final String TAG = "OnlineSongCacheDao";

    /**
     * Inserts one song as a new row whose favorite is the current time. It then sets
     * songItem3.modifiedTimestamp to that time, commits, posts OnlineSongChangedEvent and calls
     * OnlineMusicAnalytics.logFavorite. Nothing here checks whether the song_id is already stored.
     */
    public static void insertOnlineSong(SongItem3 songItem3) {
        // Taken once so the favorite column and modifiedTimestamp receive the same number.
        long currentTimeMillis = System.currentTimeMillis();

        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            ContentValues contentValues = new ContentValues();
            // The same sixteen-column mapping is repeated in insertOnlineSongs,
            // OnlineSongListDao.insertSongs and SongDao.insertSongs, so a column change has to be
            // made in each of them.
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
            // the inserted song is marked as favorite from now on
            contentValues.put("favorite", currentTimeMillis);
            contentValues.put("last_add_timestamp", songItem3.lastAddedTimestamp);
            contentValues.put("last_play_timestamp", songItem3.lastPlayedTimestamp);
            contentValues.put("play_count", songItem3.playCount);
            PlayerDatabaseHelper.getInstance().getWritableDb().insert("onlinesong_temp_t", null, contentValues);
        } catch (Exception e) {
        } catch (Throwable throwable) {
            // Only Throwables that are not Exceptions reach this branch. The timestamp, commit and
            // event steps run as on the normal path before the rethrow, but logFavorite is
            // skipped.
            songItem3.modifiedTimestamp = currentTimeMillis;
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
            AppEventBus.getInstance().post(new OnlineSongChangedEvent());
            throw throwable;
        }
        // Also reached after a caught Exception, so the timestamp, the commit and the event happen
        // even when the insert threw.
        songItem3.modifiedTimestamp = currentTimeMillis;
        PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
        PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
        // Posted after endTransaction, so the new row is already committed when the event goes
        // out.
        AppEventBus.getInstance().post(new OnlineSongChangedEvent());
        OnlineMusicAnalytics.logFavorite();
    }

    /**
     * Inserts every item in one transaction, with favorite taken from each item's own
     * modifiedTimestamp, so items holding 0 are stored as not favorite. Unlike insertOnlineSong,
     * it posts no event and does not skip ids that are already stored; filterNewSongs can remove
     * those first. If an Exception stops the loop partway, the rows inserted before it are still
     * committed. logCollect runs once per call, even for an empty list.
     */
    public static void insertOnlineSongs(List<SongItem3> list) {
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
        OnlineMusicAnalytics.logCollect();
    }

    /**
     * Returns the input items whose id is not among the stored song_ids, keeping input order and
     * any repeats within the input. All stored ids are loaded once through getAllSongIds, and each
     * item is then tested with List.contains, so the work grows with items times stored rows. The
     * read runs inside a transaction that is committed even though nothing is written. After a
     * caught Exception, the method returns whatever it had collected so far.
     */
    public static List<SongItem3> filterNewSongs(List<SongItem3> list) {
        ArrayList<SongItem3> arrayList = new ArrayList<>();
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            List<Integer> allSongIds = getAllSongIds();
            for (SongItem3 songItem3 : list) {
                if (!allSongIds.contains(songItem3.id)) {
                    arrayList.add(songItem3);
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
        return arrayList;
    }

    /**
     * Collects every song_id as an Integer in cursor order using getInt, so each value is read as
     * a 32-bit int. An empty table gives an empty list.
     */
    public static List<Integer> getAllSongIds() {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select song_id from onlinesong_temp_t", null);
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

    public static SongItem3 getSongById(long songId) {
        // The id is bound as a string built by concatenation; for example, 42 becomes "42".
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select * from onlinesong_temp_t where song_id=?", new String[]{"" + songId});
        if (!AppUtils.hasRows(rawQuery)) {
            return null;
        }
        // fromCursor is called with no cursor move after AppUtils.hasRows, so this step needs the
        // cursor to already sit on a row. Only one SongItem3 is built, even if several rows share
        // the id.
        SongItem3 fromCursor = SongItem3.fromCursor(rawQuery);
        rawQuery.close();
        return fromCursor;
    }

    /**
     * Returns true only when a row with this id exists and the song_id read back is above 0. An
     * item with id 0 finds its row, reads 0, and 0 > 0 fails, so it returns false.
     */
    public static boolean existsSong(SongItem3 songItem3) {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select song_id from onlinesong_temp_t where song_id=?", new String[]{"" + songItem3.id});
        if (!AppUtils.hasRows(rawQuery)) {
            return false;
        }
        int songId = rawQuery.getInt(0);
        rawQuery.close();
        return songId > 0;
    }

    /**
     * A missing row and a row reset to 0 by setFavorite(false) both give false; any positive
     * timestamp gives true.
     */
    public static boolean isFavorite(SongItem3 songItem3) {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select favorite from onlinesong_temp_t where song_id=?", new String[]{"" + songItem3.id});
        if (!AppUtils.hasRows(rawQuery)) {
            return false;
        }
        long favoriteTimestamp = rawQuery.getLong(0);
        rawQuery.close();
        return favoriteTimestamp > 0;
    }

    /**
     * Writes the current time when favorite is true, or 0 when it is false, into the row with the
     * item's id. It then copies the same value into modifiedTimestamp and commits. Storing a time
     * rather than a flag is what lets getFavoriteSongs order favorites newest first. If no row has
     * that id, the update changes nothing, but the event is still posted and the object is still
     * updated.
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
            PlayerDatabaseHelper.getInstance().getWritableDb().update("onlinesong_temp_t", contentValues, "song_id=?", new String[]{"" + songItem3.id});
            // Posted inside the transaction, before setTransactionSuccessful and endTransaction;
            // insertOnlineSong instead posts after the commit.
            AppEventBus.getInstance().post(new OnlineSongChangedEvent());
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
     * Returns rows with favorite > 0, sorted by that timestamp in descending order. For example,
     * stamps 1000, 3000 and 2000 come back as 3000, 2000, 1000. The list is presized from getCount
     * before the hasRows check.
     */
    public static List<SongItem3> getFavoriteSongs() {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select * from onlinesong_temp_t where favorite>? order by favorite desc", new String[]{"0"});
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
     * Deletes each item's row by id and calls PlaylistSongDao.deleteSong for the same item, all
     * inside one transaction. An Exception partway stops the loop and commits the deletes already
     * made. No event is posted.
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
     * Counts the matching rows with the cursor's getCount rather than a SQL count(); returns 0
     * when no row has a positive favorite.
     */
    public static int getFavoriteCount() {
        Cursor rawQuery = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select song_id from onlinesong_temp_t where favorite>?", new String[]{"0"});
        if (!AppUtils.hasRows(rawQuery)) {
            return 0;
        }
        int count = rawQuery.getCount();
        rawQuery.close();
        return count;
    }
}
