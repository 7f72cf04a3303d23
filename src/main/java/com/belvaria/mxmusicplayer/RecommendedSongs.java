/*
 * Uses the same row layout, fed from RecommendationRepository's cached songs rather than from the
 * song repository. The list therefore reflects whatever that cache holds when loadItems runs.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;
import java.util.List;

public class RecommendedSongs extends PlayListSource {

    @Override
    public List<? extends ListItem> loadItems() {
        List<SongItem3> songs = RecommendationRepository.getCachedSongs();
        setItems(songs);
        int size = songs.size();
        List<ListItem> items = new ArrayList<>(size);
        for(int i=0;i<size;i++) {
            items.add(new SongItem(songs.get(i)));
        }
        items.add(new CountItem(size));
        return items;
    }

    @Override
    public List<? extends ListItem> getFeaturedItems() {
        // With null here, PlayListLoadTask loads the full recommended list on first open.
        return null;
    }

    @Override
    public int getTypeId() {
        return PlayListFactory.PLAY_RECOMMENDED;
    }
}
