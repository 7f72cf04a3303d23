/*
 * Queues playing a list starting from a given song; when performed, it passes both to the playback
 * controller's playListFrom.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

class PlaySongsAtAction implements PlayerCommand {
    final List songs;
    final SongItem3 startSong;
    final PlayerManager2 outer;

    PlaySongsAtAction(PlayerManager2 playerManager, List songs, SongItem3 songItem) {
        this.outer = playerManager;
        this.songs = songs;
        this.startSong = songItem;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.playListFrom(this.songs, this.startSong);
    }
}
