/*
 * Toggles the main activity's sliding menu on each click, so it opens if closed and closes if
 * open.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.main.MainActivity;

public class MainMenuClickListener implements View.OnClickListener {

    final MainActivity activity;

    public MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getSlidingMenu(activity).toggle();
    }
}
