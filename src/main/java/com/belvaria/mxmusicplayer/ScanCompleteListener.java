/*
 * Scan callback for a full scan. It picks the most recently added song, caches and stores all
 * loaded songs, and records that song as the last one played before firing the listener.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

final class ScanCompleteListener implements ScanCallback {
    final OnCompleteListener2 callback;

    ScanCompleteListener(OnCompleteListener2 listener) {
        callback = listener;
    }

    @Override
    public void onPathScanned(String filePath) {

    }

    @Override
    public void onSongsLoaded(List<SongItem3> songItems) {
        // Null or empty results skip storage; here the listener must be non-null, unlike in the
        // finally block.
        if (songItems == null || songItems.size() == 0) {
            callback.onComplete();
            return;
        }
        try {
            SongItem3 lastAddedSong = songItems.get(0);
            long lastAddTime = 0;
            for (SongItem3 song : songItems) {
                // The strict comparison keeps the earliest of equal timestamps, and keeps the
                // first song if no timestamp exceeds 0; timestamps 5, 9, 9 select the second song.
                if (song.lastAddedTimestamp > lastAddTime) {
                    lastAddTime = song.lastAddedTimestamp;
                    lastAddedSong = song;
                }
            }

            SongRepository.cacheSongs(songItems);
            SongDao.insertSongs(songItems);
            AppSettings.setLastPlaySong(lastAddedSong.id);

        } catch (Exception e) {
            Logger.error("ScanCompleteListener", "error=" + Logger.stackTraceOf(e));
        } finally {
            // Runs after success or after a logged exception, so for non-empty results a non-null
            // listener fires exactly once.
            if (callback != null)
                callback.onComplete();
        }
    }
}
