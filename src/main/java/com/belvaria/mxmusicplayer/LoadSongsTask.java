/*
 * Fills a MediaListCardHolder's song strip. execute reuses the songs cached on the SmartList
 * unless that cache is empty or a reload is forced, and stores fresh results back on the list.
 * onComplete turns each song into a SongItem2 row and picks the card title.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;
import java.util.List;

class LoadSongsTask extends Task {

    final MediaListCardHolder holder;

    final boolean forceReload;

    List<? extends MediaItem> songs = new ArrayList<MediaItem>();

    LoadSongsTask(MediaListCardHolder holder, boolean forceReload) {
        this.holder = holder;
        this.forceReload = forceReload;
    }

    @Override
    public void execute() {
        // An empty cache always triggers loadSongs, so a list with no songs is reloaded on every
        // bind.
        if (holder.item.getSongs().size() == 0 || forceReload) {
            songs = holder.item.loadSongs();
            holder.item.setSongs(songs);
        } else {
            songs = holder.item.getSongs();
        }
    }

    @Override
    public void onComplete() {
        List<ListItem> musicItems = new ArrayList<ListItem>(songs.size());
        for (MediaItem song : songs) {
            // Every song must be a SongItem3 or the cast throws.
            musicItems.add(new SongItem2((SongItem3) song, holder.computeItemWidth()));
        }
        holder.songAdapter.setItems(musicItems);
        if (musicItems.size() == 0) {
            holder.showEmptyAltTitle();
        } else {
            holder.showNormalTitle();
        }
    }
}
