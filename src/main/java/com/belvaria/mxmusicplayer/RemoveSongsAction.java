package com.belvaria.mxmusicplayer;

import java.util.List;

/**
 * Deferred command that reports deleted songs to the player through onPlaylistChanged.
 */
class RemoveSongsAction implements PlayerCommand {
    final PlayerManager outer;
    final List songs;

    RemoveSongsAction(PlayerManager playerManager, List songs) {
        this.outer = playerManager;
        this.songs = songs;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.onPlaylistChanged(this.songs);
    }
}
