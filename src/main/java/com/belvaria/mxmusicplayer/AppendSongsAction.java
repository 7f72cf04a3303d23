package com.belvaria.mxmusicplayer;

import java.util.List;

/**
 * Deferred command that enqueues the stored song list, as given, on the player.
 */
class AppendSongsAction implements PlayerCommand {
    final PlayerManager outer;
    final List songs;

    AppendSongsAction(PlayerManager playerManager, List songs) {
        this.outer = playerManager;
        this.songs = songs;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.enqueueSongs(this.songs);
    }
}
