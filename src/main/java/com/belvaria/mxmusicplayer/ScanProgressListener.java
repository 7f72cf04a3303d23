/*
 * Updates the scan dialog once songs are loaded: it hides the progress view, reports the count in
 * the message and relabels the positive button. Per-path updates are ignored.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import java.util.List;

class ScanProgressListener implements ScanCallback {
    final ScanDialogShowListener owner;
    final AppDialog dialog;

    ScanProgressListener(ScanDialogShowListener owner, AppDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onPathScanned(String path) {}

    @Override
    public void onSongsLoaded(List<SongItem3> songs) {
        dialog.getProgressView().setVisibility(View.GONE);
        // Example: three songs found give "Find 3 new songs".
        dialog.getMessageView().setText("Find " + songs.size() + " new songs");
        dialog.getButton(DialogAction.POSITIVE).setText("ok");
    }
}
