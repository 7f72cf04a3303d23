/*
 * Reads the tapped row from the owner's adapter, uses its PlaylistItem's title as the playlist
 * name for addToPlaylist, then notifies the owner's optional listener. Each row must wrap a
 * PlaylistItem, or the casts fail.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;
import android.widget.AdapterView;

class PlaylistPickListener implements AdapterView.OnItemClickListener {

    final AddToPlaylistView owner;

    PlaylistPickListener(AddToPlaylistView view) {
        this.owner = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        SongListItem item = (SongListItem) owner.adapter.getItem(position);
        PlaylistItem playlist = (PlaylistItem) item.getSong();
        owner.addToPlaylist(playlist.getTitle());
        if (owner.listener != null) {
            owner.listener.onAction();
        }
    }
}
