/*
 * Starts the home-card customization activity from the main view's context when its view is
 * clicked.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.main.HomeDefineActivity;
import com.vallaria.musicplayer.main.MainView;

public class HomeDefineClickListener implements View.OnClickListener {

    final MainView view;

    public HomeDefineClickListener(MainView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        HomeDefineActivity.start(view.getContext());
    }
}
