package com.belvaria.mxmusicplayer;

/**
 * Deferred command that enqueues a single song on the player, used by enqueueSong.
 */
class AppendSongAction implements PlayerCommand {
    final PlayerManager outer;
    final SongItem song;

    AppendSongAction(PlayerManager playerManager, SongItem songItem) {
        this.outer = playerManager;
        this.song = songItem;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.enqueueSong(this.song);
    }
}
