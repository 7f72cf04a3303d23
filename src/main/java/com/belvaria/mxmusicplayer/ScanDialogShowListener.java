package com.belvaria.mxmusicplayer;

import android.content.DialogInterface;

class ScanDialogShowListener implements DialogInterface.OnShowListener {

    final ScanFilesClickListener owner;

    ScanDialogShowListener(ScanFilesClickListener owner) {
        this.owner = owner;
    }

    /**
     * The cast requires a Library dialog. The scan writes its result into this dialog.
     */
    @Override
    public void onShow(DialogInterface dlg) {
        Library dialog = (Library) dlg;
        SongListBuilder.scanAllSongs(new MediaFilter(), new ScanProgressListener(this, dialog));
    }
}
