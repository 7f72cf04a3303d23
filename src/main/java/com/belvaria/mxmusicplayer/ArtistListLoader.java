/*
 * Artist library source. It fetches artists from SongRepository, keeps the raw list through
 * setItems and returns one ArtistGroupItem for each, in the same order.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;
import java.util.List;

public class ArtistListLoader extends PlayListSource {
    @Override
    public List<? extends ListItem> loadItems() {
        List<ArtistItem> list = SongRepository.getArtists();
        setItems(list);
        List<ArtistGroupItem> libraryItems = new ArrayList<>(list.size());
        for(int i = 0; i < list.size(); i ++) {
            libraryItems.add(new ArtistGroupItem(list.get(i)));
        }
        return libraryItems;
    }

  
    /**
     * Null, not an empty list, stands for no featured entries.
     */
    @Override
    public List<? extends ListItem> getFeaturedItems() {
        return null;
    }

    @Override
    public int getTypeId() {
        return PlayListFactory.PLAY_ALL_ARTISTS;
    }

    /**
     * Matches the type that ArtistSongsLoader reports for the list an artist entry opens.
     */
    @Override
    public int getChildTypeId() {
        return PlayListFactory.PLAY_SOME_ARTIST;
    }
}
