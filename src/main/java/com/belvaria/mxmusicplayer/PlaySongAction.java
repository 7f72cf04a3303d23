package com.belvaria.mxmusicplayer;

/**
 * Deferred command that plays one song on the player, used by playSong.
 */
class PlaySongAction implements PlayerCommand {
    final SongItem song;
    final PlayerManager outer;

    PlaySongAction(PlayerManager playerManager, SongItem songItem) {
        this.outer = playerManager;
        this.song = songItem;
    }

    @Override
    public void perform(PlaybackController playbackController) {
        playbackController.playSong(this.song);
    }
}
