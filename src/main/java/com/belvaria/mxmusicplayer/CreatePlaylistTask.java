/*
 * Creates a playlist with the entered name unless one already exists, adds a type-2048 card for it
 * to CardStore and reloads the customization screen.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.main.HomeDefineActivity;

class CreatePlaylistTask extends SimpleTask {

    final NewPlaylistInputListener listener;
    final String name;

    CreatePlaylistTask(NewPlaylistInputListener listener, String name) {
        this.listener = listener;
        this.name = name;
    }

    @Override
    public void runTask() {
        if (!PlaylistDao.playlistExists(this.name)) {
            PlaylistDao.addPlaylist(this.name, 0);
        }
        MenuItem2 playlist = new MenuItem2(2048, this.name);
        // addCard ignores a card equal to one already stored and otherwise appends, so the new
        // card goes last.
        CardStore.getInstance().addCard(playlist);
        HomeDefineActivity.reloadData(listener.owner.activity);
    }
}
