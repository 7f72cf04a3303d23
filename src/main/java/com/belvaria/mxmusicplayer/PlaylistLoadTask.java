/*
 * Loads the current playlist and fills the PlaylistView with it. execute fetches the songs from
 * PlayerManager2, and onComplete wraps each one in an AlbumListItem, hands the list to the adapter
 * and scrolls near the playing song.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;
import java.util.List;

class PlaylistLoadTask extends Task {
    final PlaylistView playlist;
    private List<SongItem3> songs = new ArrayList<SongItem3>();

    PlaylistLoadTask(PlaylistView playlistView) {
        playlist = playlistView;
    }

    @Override
    public void execute() {
        songs = PlayerManager2.getInstance().getPlaylist();
    }

    @Override
    public void onComplete() {
        List items = new ArrayList<>(songs.size());
        SongItem3 item = PlayerManager2.getInstance().getCurrentSong();
        int playingIndex = 0;
        // The playing index is kept at the first match found at a nonzero index. If nothing
        // matches it stays 0 and the list scrolls to the top.
        for (int i = 0, size = songs.size(); i < size; i++) {
            SongItem3 song = songs.get(i);
            if (playingIndex==0&&song.equals(item)){
                playingIndex=i;
            }
            items.add(new AlbumListItem(song));
        }
        playlist.adapter.setItems(items);
        // Scroll so that the playing song shows a few rows below the top
        int position = playingIndex - 3;
        // For a playing index of 10 this scrolls to row 7; for an index of 2 the result -1 is
        // clamped to 0.
        playlist.recyclerView.scrollToPosition(position <= 0 ? 0 : position);
    }
}
