/*
 * Static song store that keeps database songs in a map by id, plus their file paths, and answers
 * library queries. load either starts a full scan, or caches the stored songs whose files still
 * exist, deletes the rest and starts a refresh scan. Query methods build parameterised SQL that
 * returns song ids, then resolve each id through getSong, which reads the cache first and falls
 * back to SongDao or OnlineSongCacheDao. Album, artist and folder lists are grouped directly from
 * song_t.
 */
package com.belvaria.mxmusicplayer;

import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SongRepository {
    /**
     * The map's monitor also guards songPaths, which cacheSong updates in the same block.
     */
    private static HashMap<Long, SongItem3> songCache = new HashMap<Long, SongItem3>();
    /**
     * Appended to on every cacheSong call, so a song cached twice leaves its path in the list
     * twice.
     */
    private static List<String> songPaths = new ArrayList<String>();
    /**
     * Set when load returns, whether or not its listener has been called yet.
     */
    private static boolean loaded = false;

    public static boolean isLoaded(){
        return loaded;
    }

    /**
     * A true scanLibrary runs a full scan wrapped in CallbackChain, so a second scan follows the
     * listener. Otherwise an empty table triggers a full scan with the listener as is; a non-empty
     * table is pruned of songs whose files are gone, and then refreshed.
     */
    public static void load(boolean scanLibrary, OnCompleteListener2 listener) {
        if (scanLibrary) {
            scanAllSongs(new CallbackChain(listener));
        } else {
            List<SongItem3> songs = SongDao.getAllSongs();
            if (songs.size() == 0)
                scanAllSongs(listener);
            else {
                for (SongItem3 item : songs) {
                    if (isFileAvailable(item))
                        cacheSong(item);
                    else
                        SongDao.deleteSong(item);
                }
                refreshSongs(listener);
            }
        }

        loaded = true;
    }

    /**
     * Callers that already hold the songCache lock, such as getSong, re-enter it here, which Java
     * monitors allow.
     */
    private static void cacheSong(SongItem3 item) {
        synchronized (songCache) {
            songCache.put(item.id, item);
            songPaths.add(item.path);
        }
    }

    public static void cacheSongs(List<SongItem3> items) {
        for (SongItem3 item : items) {
            cacheSong(item);
        }
    }

    public static boolean containsPath(String path) {
        return songPaths.contains(path);
    }

    /**
     * A null or empty path counts as missing, as does a path with no file on disk.
     */
    private static boolean isFileAvailable(SongItem3 item) {
        String path = item.path;
        return !AppUtils.isNullOrEmpty(path) && new File(path).exists();
    }

    /**
     * Full scan through SongListBuilder; ScanCompleteListener caches and stores the results.
     */
    private static void scanAllSongs(OnCompleteListener2 listener) {
        SongListBuilder.scanAllSongs(new MediaFilter(), new ScanCompleteListener(listener));
    }

    /**
     * Refresh through FileScanner; RefreshCompleteListener stores the results only in the
     * database.
     */
    private static void refreshSongs(OnCompleteListener2 listener) {
        FileScanner.scanLibrary(new MediaFilter(), new RefreshCompleteListener(listener));
    }

    /**
     * Keeps the order of SongDao.getAllSongIds and drops ids that neither the cache nor the DAOs
     * can resolve.
     */
    public static List<SongItem3> getAllSongs() {
        List<Integer> songIds = SongDao.getAllSongIds();
        List<SongItem3> songItems = new ArrayList<SongItem3>(songIds.size());

        for (Integer songId : songIds) {
            SongItem3 songItem = getSong(songId.intValue());
            if (songItem != null)
                songItems.add(songItem);
        }

        return songItems;
    }

    /**
     * Artists and albums match on title, folders on secondary key and playlists on name; any other
     * item type yields an empty list.
     */
    public static List<SongItem3> getSongsOf(MediaItem mediaItem) {
        List<SongItem3> songItems = new ArrayList<SongItem3>();

        if (mediaItem instanceof ArtistItem) {
            songItems.addAll(getSongsByArtist(mediaItem.getTitle()));
        } else if (mediaItem instanceof AlbumItem2) {
            songItems.addAll(getSongsByAlbum(mediaItem.getTitle()));
        } else if (mediaItem instanceof FolderItem2) {
            songItems.addAll(getSongsByFolder(mediaItem.getSecondaryKey()));
        } else if (mediaItem instanceof PlaylistItem) {
            songItems.addAll(getPlaylistSongs(((PlaylistItem) mediaItem).name));
        }

        return songItems;
    }

    /**
     * Cache reads and inserts are locked, but the database read between them is not, so a slow
     * read does not block other cache users. Ids above 10000000 go to OnlineSongCacheDao and the
     * rest to SongDao: 10000001 is read from OnlineSongCacheDao, 10000000 from SongDao. A miss
     * returns null and caches nothing.
     */
    public static SongItem3 getSong(long songId) {
        synchronized (songCache) {
            SongItem3 songItem = songCache.get(songId);
            if (songItem != null) {
                return songItem;
            }
        }
        SongItem3 songItem = null;
            if (songId > 10000000) {
                songItem = OnlineSongCacheDao.getSongById(songId);
            } else {
                songItem = SongDao.getSongById(songId);
            }
        synchronized (songCache) {
            if (songItem != null) {
                cacheSong(songItem);
            }
        }

        return songItem;
    }

    /**
     * Resolves ids in order through getSong and skips unknown ones, so the result keeps the order
     * of songIds.
     */
    public static List<SongItem3> getSongsByIds(List<Integer> songIds) {
        List<SongItem3> songItems = new ArrayList<SongItem3>(songIds.size());
        for (Integer songId : songIds) {
            SongItem3 songItem = getSong(songId.intValue());
            if (songItem != null)
                songItems.add(songItem);
        }
        return songItems;
    }

    /**
     * Builds " select song_id from song_t where artist_name=?" bound to artist; the results are
     * then re-sorted by title, replacing the query order.
     */
    public static List<SongItem3> getSongsByArtist(String artist) {
        String sql = buildSql(" select ", "song_id", " from ", "song_t", " where ", "artist_name", "=?");
        List<Integer> ids = SongDao.queryIds(sql, new String[]{artist});
        List<SongItem3> songItems = getSongsByIds(ids);
        Collections.sort(songItems, new SongItemComparator());
        return songItems;
    }

    /**
     * Ordered by track_id in SQL and not re-sorted, so the track order survives getSongsByIds.
     */
    public static List<SongItem3> getSongsByAlbum(String album) {
        String sql = buildSql(" select ", "song_id", " ,track_id from ", "song_t", " where ", "album",
                "=? order by track_id");
        List<Integer> ids = SongDao.queryIds(sql, new String[]{album});
        return getSongsByIds(ids);
    }

    /**
     * Like getSongsByArtist but matched on folder_path, and again sorted by title.
     */
    public static List<SongItem3> getSongsByFolder(String folderPath) {
        String sql = buildSql(" select ", "song_id", " from ", "song_t", " where ", "folder_path", "=?");
        List<Integer> ids = SongDao.queryIds(sql, new String[]{folderPath});
        List<SongItem3> songItems = getSongsByIds(ids);
        Collections.sort(songItems, new SongItemComparator());
        return songItems;
    }

    /**
     * Playlist rows with song_id above 0, ordered by key ascending. Concatenating an empty string
     * turns a null playlist name into the text null.
     */
    public static List<SongItem3> getPlaylistSongs(String playlist) {
        String sql = buildSql(" select ", "song_id", " from ", "playlistsong_t", " where ", "playlist_name", "=?",
                " and ", "song_id", ">?",
                " order by key asc");
        List<Integer> ids = PlaylistSongDao.querySongIds(sql, new String[]{playlist + "", String.valueOf(0)});
        return getSongsByIds(ids);
    }

    /**
     * Songs with favorite above 0, highest value first; a null or empty id list from the query
     * gives an empty result.
     */
    public static List<SongItem3> getFavoriteSongs() {
        String sql = buildSql(" select ", "song_id", " from ", "song_t", " where ",
                "favorite", ">?",
                " order by favorite desc");
        List<Integer> ids = new ArrayList<Integer>();
        List<Integer> returned = SongDao.queryIds(sql, new String[]{String.valueOf(0)});
        if(returned != null && returned.size() > 0){
            ids.addAll(returned);
        }
        return getSongsByIds(ids);
    }

    /**
     * Only songs with a positive last_add_timestamp, newest first.
     */
    public static List<SongItem3> getRecentlyAdded() {
        String sql = buildSql(" select ", "song_id", " from ", "song_t", " where ",
                "last_add_timestamp", ">?", " order by last_add_timestamp desc");
        List<Integer> ids = SongDao.queryIds(sql, new String[]{String.valueOf(0)});
        return getSongsByIds(ids);
    }

    /**
     * Songs played at least once, most played first.
     */
    public static List<SongItem3> getMostPlayed() {
        String sql = buildSql(" select ", "song_id", " from ", "song_t",
                " where ", "play_count", ">? order by play_count desc ");
        List<Integer> ids = SongDao.queryIds(sql, new String[]{String.valueOf(0)});
        return getSongsByIds(ids);
    }

    /**
     * Played songs whose last play is after timestamp, ordered by play count rather than by time.
     */
    public static List<SongItem3> getRecentlyPlayedSince(long timestamp) {
        String sql = buildSql(" select ", "song_id", " from ", "song_t", " where ",
                "play_count", ">? and ", "last_play_timestamp", ">? order by play_count desc ");
        List<Integer> ids = SongDao.queryIds(sql, new String[]{String.valueOf(0), String.valueOf(timestamp)});
        return getSongsByIds(ids);
    }

    /**
     * Each song with a positive last_play_timestamp, most recent first.
     */
    public static List<SongItem3> getLastPlayed() {
        String sql = buildSql(" select ", "song_id", " from ", "song_t", " where ",
                "last_play_timestamp", ">? order by last_play_timestamp desc ");
        List<Integer> ids = SongDao.queryIds(sql, new String[]{String.valueOf(0)});
        return getSongsByIds(ids);
    }

    /**
     * Builds one row per album with its song count and newest artwork timestamp, turns each row
     * into an AlbumItem2 and sorts by title ignoring case; no rows gives an empty list.
     */
    public static List<AlbumItem2> getAlbums() {
        Cursor cursor = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(
                " select album,  count() as  song_count, max(artwork_modified_timestamp) as artwork_modify_timestamp from(select album, artwork_modified_timestamp from song_t) group by album",
                null);

        List<AlbumItem2> albumItems = new ArrayList<AlbumItem2>();
        if (!AppUtils.hasRows(cursor))
            return albumItems;
        AlbumItem2 albumItem;
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            albumItem = new AlbumItem2(cursor);
            albumItems.add(albumItem);
        }
        Collections.sort(albumItems, new SongItemComparator());

        cursor.close();
        return albumItems;
    }

    /**
     * The same grouping by artist_name, built into ArtistItem.
     */
    public static List<ArtistItem> getArtists() {
        Cursor cursor = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(
                " select artist_name,  count() as song_count, max(artwork_modified_timestamp) as artwork_modify_timestamp from(select artist_name, artwork_modified_timestamp from song_t) group by artist_name",
                null);

        List<ArtistItem> artistItems = new ArrayList<ArtistItem>();
        if (!AppUtils.hasRows(cursor))
            return artistItems;
        ArtistItem artistItem;
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            artistItem = new ArtistItem(cursor);
            artistItems.add(artistItem);
        }
        Collections.sort(artistItems, new SongItemComparator());
        cursor.close();
        return artistItems;
    }

    /**
     * Grouped by folder_path, also selecting folder_name, and built into FolderItem2.
     */
    public static List<FolderItem2> getFolders() {
        Cursor cursor = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery(
                " select folder_path, folder_name,  count() as song_count, max(artwork_modified_timestamp) as artwork_modify_timestamp from(select folder_path, folder_name, artwork_modified_timestamp from song_t) group by folder_path",
                null);

        List<FolderItem2> folderItems = new ArrayList<FolderItem2>();
        if (!AppUtils.hasRows(cursor))
            return folderItems;
        FolderItem2 folderItem;
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            folderItem = new FolderItem2(cursor);
            folderItems.add(folderItem);
        }
        Collections.sort(folderItems, new SongItemComparator());
        cursor.close();
        return folderItems;
    }

    /**
     * Joins the pieces with no separator, so each piece carries its own spaces; " where ",
     * "play_count", ">?" gives " where play_count>?".
     */
    private static String buildSql(String... values) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            builder.append(values[i]);
        }
        return builder.toString();
    }
}
