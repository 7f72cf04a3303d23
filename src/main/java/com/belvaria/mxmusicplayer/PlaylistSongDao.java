/*
 * Records which songs belong to which playlist in playlistsong_t, by song id and playlist name.
 * addSongsToPlaylist writes all new links in one transaction and then hands the songs to
 * OnlineSongCacheDao, which stores the ones it reports as new. Writes swallow exceptions and
 * always mark their transaction successful in finally. Reads run a raw query on the shared
 * database and rely on AppUtils.hasRows for the empty case.
 */
package com.belvaria.mxmusicplayer;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class PlaylistSongDao {

    public static void addSongsToPlaylist(String playlistName, List<SongItem3> songList) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();

            // The duplicate check runs inside the same transaction, on the same connection, so it
            // also sees rows inserted earlier in this loop. For songList [s1, s1] with s1 not yet
            // present, s1 is inserted once, provided hasRows reports that row.
            for (SongItem3 song : songList) {
                ContentValues cv = new ContentValues();
                if (isSongInPlaylist(playlistName, song)) {
                    continue;
                }
                // Each inserted row gets its own key from AppSettings.nextPlaylistSongId; skipped
                // songs don't use one up.
                cv.put("key", AppSettings.nextPlaylistSongId());
                cv.put("song_id", song.id);
                cv.put("playlist_name", playlistName);
                PlayerDatabaseHelper.getInstance().getWritableDb().insert("playlistsong_t", null, cv);
            }
        } catch (Exception e) {
            //Do nothing
        } finally {
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
        }
        // Runs after the transaction ends, so the cache write is not part of it. Every song passed
        // in is checked, including those already in the playlist.
        List<SongItem3> newSongs = OnlineSongCacheDao.filterNewSongs(songList);
        if (newSongs != null && newSongs.size() > 0) {
            OnlineSongCacheDao.insertOnlineSongs(newSongs);
        }
    }

    public static boolean isSongInPlaylist(String playlistName, SongItem3 song) {
        // Matches the playlist by name and the song by its numeric id passed as text.
        String where = "select song_id from playlistsong_t where playlist_name=? and song_id=?";
        Cursor cursor = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(where,
                new String[]{playlistName, song.id + ""});

        if (!AppUtils.hasRows(cursor)) {
            return false;
        }

        cursor.close();

        return true;
    }

    public static int countSongsInPlaylist(String playlistName) {
        // group by song_id gives one row per distinct song, so rows for ids 5, 5 and 7 count as 2.
        String where = "select song_id from playlistsong_t where playlist_name=? group by song_id";
        Cursor cursor = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(where,
                new String[]{playlistName});

        if (!AppUtils.hasRows(cursor)) {
            return 0;
        }

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static void deleteSong(SongItem3 song) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            // The where clause has no playlist_name, so the song is removed from every playlist
            // that holds it.
            String[] args = new String[]{song.id + ""};
            PlayerDatabaseHelper.getInstance().getWritableDb().delete("playlistsong_t",
                    "song_id=?", args);
        } catch (Exception e) {
            //Do nothing
        } finally {
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
        }
    }

    /**
     * All deletes share one transaction, and each listed song is removed from every playlist.
     */
    public static void deleteSongs(List<SongItem3> songs) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            for (SongItem3 song : songs) {
                String[] args = new String[]{song.id + ""};
                PlayerDatabaseHelper.getInstance().getWritableDb().delete("playlistsong_t",
                        "song_id=?", args);
            }
        } catch (Exception e) {
            //Do nothing
        } finally {
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
        }
    }

    /**
     * Runs SQL supplied by the caller and collects its song_id column as ints. If the result has
     * no song_id column, getColumnIndex returns -1 for every row, every row is skipped and the
     * list comes back empty.
     */
    public static List<Integer> querySongIds(String sql, String[] selectionArgs) {
        Cursor cursor = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(sql, selectionArgs);
        List<Integer> ids = new ArrayList<>();
        if (!AppUtils.hasRows(cursor)) {
            return ids;
        }
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            int idIndex = cursor.getColumnIndex("song_id");
            if (idIndex == -1) {
                continue;
            }
            int id = cursor.getInt(idIndex);
            ids.add(id);
        }

        cursor.close();
        return ids;
    }
}
