/*
 * Queues playing one song; when performed, it passes the song to the playback controller's
 * playSong.
 */
package com.belvaria.mxmusicplayer;

class PlaySongAction implements PlayerCommand {
    final SongItem3 song;
    final PlayerManager2 outer;

    PlaySongAction(PlayerManager2 playerManager, SongItem3 songItem) {
        this.outer = playerManager;
        this.song = songItem;
    }

    @Override
    public void perform(PlaybackController2 playbackController) {
        playbackController.playSong(this.song);
    }
}
