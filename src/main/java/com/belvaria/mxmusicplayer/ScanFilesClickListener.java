/*
 * Shows a progress dialog when the scan entry is clicked; its show listener starts a scan of all
 * songs only once the dialog is displayed, so ScanProgressListener has a dialog to update with the
 * result.
 */
package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.view.View;

import com.vallaria.musicplayer.main.NavigationView;

public class ScanFilesClickListener implements View.OnClickListener {

    final NavigationView view;

    public ScanFilesClickListener(NavigationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The navigation view's context must be an Activity for this cast.
        DialogBuilder builder = new DialogBuilder((Activity) view.getContext());
        builder.setTitle("Scan Files")
                .setMessage("Please Wait...")
                .setProgress(true, 0)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTag("background scan")
                .setButtonListener(new ScanDialogButtonListener(this))
                .setOnShowListener(new ScanDialogShowListener(this))
                .show();
    }
}
