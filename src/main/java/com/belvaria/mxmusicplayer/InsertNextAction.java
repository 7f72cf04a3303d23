/*
 * Holds a song list; when performed, it passes the list to the playback controller's appendSongs.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

class InsertNextAction implements PlayerCommand {
    final List songs;
    final PlayerManager2 outer;

    InsertNextAction(PlayerManager2 playerManager, List songs) {
        this.outer = playerManager;
        this.songs = songs;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.appendSongs(this.songs);
    }
}
