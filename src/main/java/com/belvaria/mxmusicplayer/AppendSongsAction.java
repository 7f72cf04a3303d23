/*
 * Queues a list of songs; when performed, it passes the stored list to the playback controller's
 * enqueueSongs.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

class AppendSongsAction implements PlayerCommand {
    final PlayerManager2 outer;
    final List songs;

    AppendSongsAction(PlayerManager2 playerManager, List songs) {
        this.outer = playerManager;
        this.songs = songs;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.enqueueSongs(this.songs);
    }
}
