/*
 * Album library source. The raw albums are stored on the source through setItems, while callers
 * get wrapped entries, and each entry opens the song list type that AlbumSongsLoader reports.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists albums from SongRepository, wrapping each in an AlbumGroupItem in the same order.
 */
public class AlbumListLoader extends PlayListSource {
    @Override
    public List<? extends ListItem> loadItems() {
        List<AlbumItem2> list = SongRepository.getAlbums();
        // Unlike the song loaders, this one appends no trailing count entry.
        setItems(list);
        List<AlbumGroupItem> libraryItems = new ArrayList<>(list.size());
        for(int i = 0; i < list.size(); i ++) {
            libraryItems.add(new AlbumGroupItem(list.get(i)));
        }
        return libraryItems;
    }

   
    @Override
    public List<? extends ListItem> getFeaturedItems() {
        // Returns null rather than an empty list, since this source has no featured entries.
        return null;
    }

    @Override
    public int getTypeId() {
        return PlayListFactory.PLAY_ALL_ALBUMS;
    }

    @Override
    public int getChildTypeId() {
        return PlayListFactory.PLAY_SOME_ALBUM;
    }
}
