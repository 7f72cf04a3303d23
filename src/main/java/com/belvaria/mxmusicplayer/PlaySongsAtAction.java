package com.belvaria.mxmusicplayer;

import java.util.List;

/**
 * Deferred command that starts playback of the list from startSong, via playListFrom on the
 * player.
 */
class PlaySongsAtAction implements PlayerCommand {
    final List songs;
    final SongItem startSong;
    final PlayerManager outer;

    PlaySongsAtAction(PlayerManager playerManager, List songs, SongItem songItem) {
        this.outer = playerManager;
        this.songs = songs;
        this.startSong = songItem;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.playListFrom(this.songs, this.startSong);
    }
}
