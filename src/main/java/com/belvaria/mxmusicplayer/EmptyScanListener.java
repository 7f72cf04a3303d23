/*
 * Scan callback that keeps a reference to its CallbackChain and does nothing with scanned paths or
 * loaded songs.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

class EmptyScanListener implements ScanCallback {
    final CallbackChain chain;
    EmptyScanListener(CallbackChain chain) {
        this.chain = chain;
    }

    @Override
    public void onPathScanned(String filePath) {

    }

    @Override
    public void onSongsLoaded(List<SongItem3> songItems) {

    }
}
