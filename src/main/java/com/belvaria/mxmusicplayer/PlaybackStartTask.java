/*
 * Records that the selected song was played. It is scheduled from PlaybackBinder.onStarted, raises
 * the play count, updates the last-play time, and uses the online song store for HTTP paths and
 * the local store otherwise.
 */
package com.belvaria.mxmusicplayer;

class PlaybackStartTask extends SimpleTask {
    final PlaybackBinder binder;

    PlaybackStartTask(PlaybackBinder playbackBinder) {
        this.binder = playbackBinder;
    }

    @Override
    public void runTask() {
        SongItem3 song = (SongItem3) this.binder.queue.getSelectedSong();
        if (song != null) {
            Logger.error("PlaybackStartTask", "==========onStarted, path=" + song.path);
            // Online songs stop here, without the played event or saving the last played song.
            if (AppUtils.isHttpUrl(song.path)) {
                OnlineSongListDao.incrementPlayCount(song);
                OnlineSongListDao.updateLastPlayTimestamp(song);
                return;
            }
            SongDao.incrementPlayCount(song);
            SongDao.updateLastPlayTimestamp(song);
            AppEventBus.getInstance().post(new SongPlayedEvent());
            AppSettings.setLastPlaySong(song.id);
        }
    }
}
