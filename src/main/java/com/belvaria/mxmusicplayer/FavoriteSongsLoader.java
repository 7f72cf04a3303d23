/*
 * Favorite library songs, read from SongRepository, are kept raw through setItems and returned as
 * SongItem entries followed by one count entry.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;
import java.util.List;

public class FavoriteSongsLoader extends PlayListSource {

    @Override
    public List<? extends ListItem> loadItems() {
        List<SongItem3> songs = SongRepository.getFavoriteSongs();
        setItems(songs);
        int count = songs.size();
        List<ListItem> items = new ArrayList<>(count);
        for(int i = 0; i < count; i ++) {
            items.add(new SongItem(songs.get(i)));
        }
        // The count entry goes last, so the list is count+1 long, and with no favorites only
        // CountItem(0) is returned.
        items.add(new CountItem(count));
        return items;
    }

    @Override
    public List<? extends ListItem> getFeaturedItems() {
        return null;
    }

    @Override
    public int getTypeId() {
        return PlayListFactory.PLAY_FAVORITES;
    }


}
