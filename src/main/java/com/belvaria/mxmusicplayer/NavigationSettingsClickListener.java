/*
 * Starts the Navigator from the navigation view's context when its view is clicked.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.main.NavigationView;

public class NavigationSettingsClickListener implements View.OnClickListener {

    final NavigationView view;

    public NavigationSettingsClickListener(NavigationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Navigator.start(view.getContext());
    }
}
