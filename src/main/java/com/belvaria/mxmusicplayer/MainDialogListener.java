/*
 * Starts the Navigator from the main activity for whichever dialog button is pressed, since which
 * is not checked.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.main.MainActivity;

public class MainDialogListener implements DialogButtonListener {
    final MainActivity activity;

    public MainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(AppDialog dialog, DialogAction which) {
        Navigator.start(activity);
    }
}
