package com.belvaria.mxmusicplayer;

import android.content.DialogInterface;

class ScanDialogShowListener implements DialogInterface.OnShowListener {

    final ScanFilesClickListener owner;

    ScanDialogShowListener(ScanFilesClickListener owner) {
        this.owner = owner;
    }

    /**
     * dlg must be a dialog that DialogBuilder showed. The scan writes its result into it.
     */
    @Override
    public void onShow(DialogInterface dlg) {
        AppDialog dialog = AppDialog.of(dlg);
        SongListBuilder.scanAllSongs(new MediaFilter(), new ScanProgressListener(this, dialog));
    }
}
