/*
 * Opens the app's one SQLite database, player.db, at schema version 2, and creates or migrates its
 * tables. getInstance lazily builds a single shared helper from the app context, and the DAOs
 * reach the database through getWritableDb. On a fresh install onCreate creates the song,
 * playlist, playlist-song and online song tables. A database still at version 1 goes through
 * upgradeFromV1, which adds two cards to CardStore, upgrades playlist_t and creates the online
 * song table. Both paths run inside the first getWritableDatabase call, not in the constructor.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlayerDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static PlayerDatabaseHelper instance;

    /**
     * Synchronized so two threads can't each build a helper; every later call returns the same
     * instance. Building the helper does not open the database file yet.
     */
    public synchronized static PlayerDatabaseHelper getInstance() {
        if (instance == null) {
            instance = new PlayerDatabaseHelper(AppContext.getContext(), "player.db", null, 2);
        }
        return instance;
    }

    private PlayerDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs only when player.db does not exist yet. IF NOT EXISTS turns each statement into a no-op
     * for a table that is already there.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // song_t has no primary key or constraints, so rows with a repeated song_id are not
        // rejected. A type named LONG does not contain INT, so under SQLite's affinity rules these
        // columns get NUMERIC affinity rather than INTEGER; whole numbers are still stored as
        // integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS song_t( "
                + "song_id LONG, "
                + "song_path TEXT, "
                + "song_size INTEGER, "
                + "song_duration INTEGER, "
                + "last_add_timestamp LONG, "
                + "song_name TEXT, "
                + "artist_name TEXT, "
                + "album TEXT, "
                + "artwork TEXT, "
                + "artwork_modified_timestamp LONG, "
                + "play_count INTEGER, "
                + "last_play_timestamp LONG, "
                + "folder_path TEXT, "
                + "folder_name TEXT, "
                + "song_bitrate INTEGER, "
                + "favorite INTEGER, "
                + "track_id INTEGER )");

        // playlistsong_t matches playlists by name. PlaylistDao.addPlaylist writes key, name and
        // source but not id, so id stays NULL for the playlists it adds.
        db.execSQL("CREATE TABLE IF NOT EXISTS playlist_t( "
                + "name TEXT, "
                + "source INTEGER, "
                + "id INTEGER, "
                + "key INTEGER )");

        // Links a song to a playlist through song_id and the playlist's name, not its id. key
        // holds a per-row value taken from AppSettings.
        db.execSQL("CREATE TABLE IF NOT EXISTS playlistsong_t( "
                + "song_id INTEGER, "
                + "playlist_name TEXT, "
                + "key INTEGER )");
        // Has the same columns as song_t.
        db.execSQL("CREATE TABLE IF NOT EXISTS onlinesong_temp_t( "
                + "song_id LONG, "
                + "song_path TEXT, "
                + "song_size INTEGER, "
                + "song_duration INTEGER, "
                + "last_add_timestamp LONG, "
                + "song_name TEXT, "
                + "artist_name TEXT, "
                + "album TEXT, "
                + "artwork TEXT, "
                + "artwork_modified_timestamp LONG, "
                + "play_count INTEGER, "
                + "last_play_timestamp LONG, "
                + "folder_path TEXT, "
                + "folder_name TEXT, "
                + "song_bitrate INTEGER, "
                + "favorite INTEGER, "
                + "track_id INTEGER )");
        db.execSQL("CREATE TABLE IF NOT EXISTS onlinesong_temp_t( "
                + "song_id LONG, "
                + "song_path TEXT, "
                + "song_size INTEGER, "
                + "song_duration INTEGER, "
                + "last_add_timestamp LONG, "
                + "song_name TEXT, "
                + "artist_name TEXT, "
                + "album TEXT, "
                + "artwork TEXT, "
                + "artwork_modified_timestamp LONG, "
                + "play_count INTEGER, "
                + "last_play_timestamp LONG, "
                + "folder_path TEXT, "
                + "folder_name TEXT, "
                + "song_bitrate INTEGER, "
                + "favorite INTEGER, "
                + "track_id INTEGER )");
    }

    /**
     * Called from getWritableDatabase when the stored version is below 2. Only version 1 is
     * handled. Any other older version keeps its tables as they are, and the version is still
     * recorded as 2 afterwards.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 1) {
            upgradeFromV1(db);
        }
    }

    /**
     * SQLiteOpenHelper runs onUpgrade inside a transaction, so an exception thrown here rolls back
     * the table changes.
     */
    private void upgradeFromV1(SQLiteDatabase db) {
        int idx = 0;
        
        // The result is discarded, so the call is kept only for its effects before the inserts.
        CardStore.getInstance().getCards();
        // Inserts a card of menu type 4096, the type RecommendSongsList uses, at index 0, and then
        // one of type 8192, the type FavoriteOnlineSongsList uses, at index 2. If insertCard
        // shifts later cards down, cards [A, B] become [4096, A, B] and then [4096, A, 8192, B].
        CardStore.getInstance().insertCard(idx, new MenuItem2(4096));
        
        CardStore.getInstance().insertCard(idx+2, new MenuItem2(8192));
        
        // This CREATE statement is the same one onCreate uses for playlist_t, so upgraded and
        // fresh databases describe the table the same way.
        SqlUtils.upgradeTable(db, "playlist_t", "CREATE TABLE IF NOT EXISTS playlist_t( "
                + "name TEXT, "
                + "source INTEGER, "
                + "id INTEGER, "
                + "key INTEGER )");
        // Passes 0 as the value for playlist_t's source column. getPlaylistsBySource filters on
        // source=?, so a playlist is listed only under the source value stored for it.
        SqlUtils.setColumnValues(db, "playlist_t", new String[]{"source"}, new String[]{"0"});
        
        // Creates the online song table that onCreate also makes.
        db.execSQL("CREATE TABLE IF NOT EXISTS onlinesong_temp_t( "
                + "song_id LONG, "
                + "song_path TEXT, "
                + "song_size INTEGER, "
                + "song_duration INTEGER, "
                + "last_add_timestamp LONG, "
                + "song_name TEXT, "
                + "artist_name TEXT, "
                + "album TEXT, "
                + "artwork TEXT, "
                + "artwork_modified_timestamp LONG, "
                + "play_count INTEGER, "
                + "last_play_timestamp LONG, "
                + "folder_path TEXT, "
                + "folder_name TEXT, "
                + "song_bitrate INTEGER, "
                + "favorite INTEGER, "
                + "track_id INTEGER )");
        db.execSQL("CREATE TABLE IF NOT EXISTS onlinesong_temp_t( "
                + "song_id LONG, "
                + "song_path TEXT, "
                + "song_size INTEGER, "
                + "song_duration INTEGER, "
                + "last_add_timestamp LONG, "
                + "song_name TEXT, "
                + "artist_name TEXT, "
                + "album TEXT, "
                + "artwork TEXT, "
                + "artwork_modified_timestamp LONG, "
                + "play_count INTEGER, "
                + "last_play_timestamp LONG, "
                + "folder_path TEXT, "
                + "folder_name TEXT, "
                + "song_bitrate INTEGER, "
                + "favorite INTEGER, "
                + "track_id INTEGER )");
    }
    
    /**
     * getWritableDatabase opens or creates player.db on first use, running onCreate or onUpgrade,
     * and after that returns the database already open. The method is synchronized on the helper
     * so that first open happens only once.
     */
    public synchronized SQLiteDatabase getWritableDb() {
        return PlayerDatabaseHelper.this.getWritableDatabase();
    }
}
