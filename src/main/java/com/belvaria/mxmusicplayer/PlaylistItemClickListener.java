/*
 * Plays the tapped playlist row through the PlayerManager2 instance.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;
import android.widget.AdapterView;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final PlaylistView playlist;

    PlaylistItemClickListener(PlaylistView playlistView) {
        playlist = playlistView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are expected to be AlbumListItem holding a SongItem3, or the casts
        // fail.
        AlbumListItem item = (AlbumListItem) playlist.adapter.getItem(position);
        SongItem3 song = (SongItem3) item.getSong();
        PlayerManager2.getInstance().playSong(song);
    }
}
