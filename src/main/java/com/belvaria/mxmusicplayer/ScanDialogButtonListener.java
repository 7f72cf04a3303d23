/*
 * Receives button presses on the scan dialog and takes no action for any of them.
 */
package com.belvaria.mxmusicplayer;

class ScanDialogButtonListener implements DialogButtonListener {

    final ScanFilesClickListener owner;

    ScanDialogButtonListener(ScanFilesClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(AppDialog dialog, DialogAction which) {
    }
}
