/*
 * Maps a playlist type code to a new PlayListSource. Each constant is one bit, from 1 << 0 to 1 <<
 * 13, giving fourteen types, and create builds a source for exactly one of them. Only the four
 * PLAY_SOME_* cases use name.
 */
package com.belvaria.mxmusicplayer;

public class PlayListFactory {

    /**
     * Each type is a distinct bit, but create matches one exact value, so a combined mask such as
     * PLAY_RECENT | PLAY_FAVORITES yields null.
     */
    public static final int PLAY_RECENT =          1;
    public static final int PLAY_FAVORITES =          1 << 1;
    public static final int PLAY_LAST_PLAYED =          1 << 2;
    public static final int PLAY_MOST_PLAYED =          1 << 3;
    public static final int PLAY_ALL_SONGS =          1 << 4;
    public static final int PLAY_ALL_ALBUMS =          1 << 5;
    public static final int PLAY_ALL_ARTISTS =          1 << 6;
    public static final int PLAY_ALL_FOLDERS =          1 << 7;
    public static final int PLAY_SOME_ALBUM =          1 << 8;
    public static final int PLAY_SOME_ARTIST =          1 << 9;
    public static final int PLAY_SOME_FOLDER =          1 << 10;
    public static final int PLAY_SOME_PLAYLIST =          1 << 11;
    public static final int PLAY_RECOMMENDED =          1 << 12;
    public static final int PLAY_FAVORITE_ONLINE =          1 << 13;

    /**
     * Builds a new instance on every call, so two callers never share one source's stored items.
     */
    public static PlayListSource create(int type, String name) {
        PlayListSource source = null;

        // The constants are compile-time values, which lets them serve as case labels.
        switch (type) {

            case PLAY_RECENT:
                source = new RecentSongs();
                break;
            case PLAY_FAVORITES:
                source = new FavoriteSongsLoader();
                break;
            // PLAY_LAST_PLAYED maps to LastPlayedSongs and PLAY_MOST_PLAYED to MostPlayedSongs. Each
            // class's getTypeId returns the same constant, so search and reopening stay
            // consistent.
            case PLAY_LAST_PLAYED:
                source = new LastPlayedSongs();
                break;
            case PLAY_MOST_PLAYED:
                source = new MostPlayedSongs();
                break;
            case PLAY_ALL_SONGS:
                source = new SongListLoader();
                break;
            case PLAY_ALL_ALBUMS:
                source = new AlbumListLoader();
                break;
            case PLAY_ALL_ARTISTS:
                source = new ArtistListLoader();
                break;
            case PLAY_ALL_FOLDERS:
                source = new FolderListLoader();
                break;
            // name is passed unchanged to this and the next three constructors; the other types
            // ignore it.
            case PLAY_SOME_ALBUM:
                source = new AlbumSongsLoader(name);
                break;
            case PLAY_SOME_ARTIST:
                source = new ArtistSongsLoader(name);
                break;
            case PLAY_SOME_FOLDER:
                source = new FolderSongsLoader(name);
                break;
            case PLAY_SOME_PLAYLIST:
                source = new PlaylistSongs(name);
                break;
            case PLAY_RECOMMENDED:
                source = new RecommendedSongs();
                break;
            case PLAY_FAVORITE_ONLINE:
                source = new FavoriteOnlineSongs();
                break;
        }

        // Any value without a case, such as 0, a negative number or 1 << 14 = 16384, leaves source
        // null.
        return source;
    }

}
