/*
 * Scan callback for a library refresh: it stores any loaded songs through SongDao, without adding
 * them to the in-memory cache, and then fires the listener, also when nothing was loaded.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

final class RefreshCompleteListener implements ScanCallback {
    final OnCompleteListener2 callback;
    RefreshCompleteListener(OnCompleteListener2 listener) {
        callback = listener;
    }

    @Override
    public void onPathScanned(String filePath) {

    }

    @Override
    public void onSongsLoaded(List<SongItem3> songItems) {
        if (songItems == null || songItems.size() == 0) {
            callback.onComplete();
            return;
        }

        SongDao.insertSongs(songItems);
        callback.onComplete();
    }
}
