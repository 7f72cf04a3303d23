/*
 * Holds a song list; when performed, it passes the list to the playback controller's
 * onPlaylistChanged.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

class RemoveSongsAction implements PlayerCommand {
    final PlayerManager2 outer;
    final List songs;

    RemoveSongsAction(PlayerManager2 playerManager, List songs) {
        this.outer = playerManager;
        this.songs = songs;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.onPlaylistChanged(this.songs);
    }
}
