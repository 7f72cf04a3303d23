/*
 * Queues one song; when performed, it passes the stored song to the playback controller's
 * enqueueSong.
 */
package com.belvaria.mxmusicplayer;

class AppendSongAction implements PlayerCommand {
    final PlayerManager2 outer;
    final SongItem3 song;

    AppendSongAction(PlayerManager2 playerManager, SongItem3 songItem) {
        this.outer = playerManager;
        this.song = songItem;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.enqueueSong(this.song);
    }
}
