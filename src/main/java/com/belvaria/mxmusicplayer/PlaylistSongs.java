/*
 * Play-list source for a single named playlist: loadItems stores the raw songs with setItems, then
 * returns them wrapped as rows with a count row last.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs for one named playlist, read through SongRepository.getPlaylistSongs with the constructor's
 * name, plus a trailing count row.
 */
public class PlaylistSongs extends PlayListSource {

    public PlaylistSongs(String name) {
        setName(name);
    }

    @Override
    public List<? extends ListItem> loadItems() {
        List<SongItem3> songs = SongRepository.getPlaylistSongs(getName());
        // The raw songs are stored before wrapping, so the source keeps the SongItem3 data as well
        // as the rows.
        setItems(songs);
        int size = songs.size();
        List<ListItem> items = new ArrayList<>(size);
        for(int i=0;i<size;i++) {
            items.add(new SongItem(songs.get(i)));
        }
        // An empty playlist still yields one row, a CountItem of 0.
        items.add(new CountItem(size));
        return items;
    }

    @Override
    public List<? extends ListItem> getFeaturedItems() {
        return null;
    }

    @Override
    public int getTypeId() {
        return PlayListFactory.PLAY_SOME_PLAYLIST;
    }
}
