/*
 * Background task that replaces the stored online song list: it deletes every cached song first
 * and then inserts the given ones, so only these remain afterward.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

final class CacheSongsTask extends SimpleTask {
    final List songs;

    CacheSongsTask(List songs) {
        this.songs = songs;
    }

    @Override
    public void runTask() {
        OnlineSongListDao.deleteAllSongs();
        OnlineSongListDao.insertSongs(songs);
    }
}
