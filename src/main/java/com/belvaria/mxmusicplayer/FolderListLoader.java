/*
 * Folder library source. The raw folders are stored on the source through setItems, while callers
 * get wrapped entries, and each entry opens the song list type that FolderSongsLoader reports.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists folders from SongRepository, wrapping each in a FolderGroupItem in the same order.
 */
public class FolderListLoader extends PlayListSource {
    @Override
    public List<? extends ListItem> loadItems() {
        List<FolderItem2> list = SongRepository.getFolders();
        // Unlike the song loaders, this one appends no trailing count entry.
        setItems(list);
        List<FolderGroupItem> libraryItems = new ArrayList<>(list.size());
        for(int i = 0; i < list.size(); i ++) {
            libraryItems.add(new FolderGroupItem(list.get(i)));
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
        return PlayListFactory.PLAY_ALL_FOLDERS;
    }

    @Override
    public int getChildTypeId() {
        return PlayListFactory.PLAY_SOME_FOLDER;
    }
}
