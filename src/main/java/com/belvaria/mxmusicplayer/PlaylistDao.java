/*
 * Keeps playlists in playlist_t: adds one, deletes by name, checks by name and lists by source.
 * Each write opens a transaction on PlayerDatabaseHelper's shared database and catches any
 * exception. The finally block then marks the transaction successful and ends it, so work done
 * before a failure is still committed.
 */
package com.belvaria.mxmusicplayer;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDao {

    public static void addPlaylist(String name, int source) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            ContentValues cv = new ContentValues();
            // key comes from AppSettings.nextPlaylistId, not from the table; id is left unset.
            cv.put("key", AppSettings.nextPlaylistId());
            cv.put("name", name);
            cv.put("source", source);
            // SQLiteDatabase.insert returns -1 on an SQL error instead of throwing, so a failed
            // insert still goes on to logNewPlaylist.
            PlayerDatabaseHelper.getInstance().getWritableDb().insert("playlist_t", null, cv);

            UiAnalytics.logNewPlaylist();
        } catch (Exception e) {
            //Do nothing
        } finally {
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
        }
    }

    public static void deletePlaylist(String name) {
        try {
            PlayerDatabaseHelper.getInstance().getWritableDb().beginTransaction();
            // Removes every row with that name, so two playlists that share a name are deleted
            // together.
            PlayerDatabaseHelper.getInstance().getWritableDb().delete("playlist_t",
                    "name=?", new String[]{name});
        } catch (Exception e) {

        } finally {
            PlayerDatabaseHelper.getInstance().getWritableDb().setTransactionSuccessful();
            PlayerDatabaseHelper.getInstance().getWritableDb().endTransaction();
        }
    }

    /**
     * The selected id is never read; the result depends only on whether AppUtils.hasRows reports
     * rows for that name.
     */
    public static boolean playlistExists(String name) {
        String where = "select id from playlist_t where name=?";
        Cursor cursor = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(where,
                new String[]{name});

        if (!AppUtils.hasRows(cursor)) {
            return false;
        }

        cursor.close();

        return true;
    }

    public static List<PlaylistItem> getPlaylistsBySource(int source) {
        // song_count counts the playlistsong_t rows whose playlist_name equals this playlist's
        // name, duplicates included. source is bound as text, and comparing it with the
        // INTEGER-affinity column converts '1' to 1, so the match still works.
        String where = "select id, source, name, key, "
                + " (select count() from playlistsong_t where playlistsong_t.playlist_name=playlist_t.name ) as song_count "
                + "from playlist_t where source=?";
        Cursor cursor = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(where,
                new String[]{"" + source});
        // Sized from the row count; when there are no rows, this empty list is returned.
        List<PlaylistItem> playlists = new ArrayList<PlaylistItem>(cursor.getCount());

        if (!AppUtils.hasRows(cursor)) {
            return playlists;
        }

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            PlaylistItem playlist = new PlaylistItem(cursor);
            playlists.add(playlist);
        }

        cursor.close();

        return playlists;
    }
}
