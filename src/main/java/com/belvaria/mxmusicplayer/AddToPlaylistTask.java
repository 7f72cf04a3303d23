/*
 * Appends the songs behind the owner view's item to the playlist named by key and, only when at
 * least one song was found, posts a change event.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;
import java.util.List;

class AddToPlaylistTask extends SimpleTask {

    final AddToPlaylistView owner;
    final String key;

    AddToPlaylistTask(AddToPlaylistView owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void runTask() {
        List<SongItem3> songs = new ArrayList<>();

        // A single song goes in directly; any other item is expanded into its songs.
        if (owner.item instanceof SongItem3) {
            songs.add((SongItem3) owner.item);
        } else {
            songs.addAll(SongRepository.getSongsOf(owner.item));
        }

        if (songs.size() > 0) {
            PlaylistSongDao.addSongsToPlaylist(key, songs);
            AppEventBus.getInstance().post(new CardsChangedEvent());
        }
    }
}
