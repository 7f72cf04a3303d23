package com.belvaria.mxmusicplayer;

import java.util.List;

/**
 * Deferred command behind updatePlaylist that hands the player the new list together with
 * startSong.
 */
class QueueSongsAtAction implements PlayerCommand {
    final List songs;
    final SongItem startSong;
    final PlayerManager outer;

    QueueSongsAtAction(PlayerManager playerManager, List songs, SongItem songItem) {
        this.outer = playerManager;
        this.songs = songs;
        this.startSong = songItem;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.updatePlaylist(this.songs, this.startSong);
    }
}
