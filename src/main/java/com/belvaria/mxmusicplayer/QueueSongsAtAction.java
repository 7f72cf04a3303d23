/*
 * Holds a song list and a start song; when performed, it passes both to the playback controller's
 * updatePlaylist.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

class QueueSongsAtAction implements PlayerCommand {
    final List songs;
    final SongItem3 startSong;
    final PlayerManager2 outer;

    QueueSongsAtAction(PlayerManager2 playerManager, List songs, SongItem3 songItem) {
        this.outer = playerManager;
        this.songs = songs;
        this.startSong = songItem;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.updatePlaylist(this.songs, this.startSong);
    }
}
