/*
 * Opens ThemeActivity from the navigation view's context when its view is clicked.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.main.NavigationView;
import com.vallaria.musicplayer.theme.ThemeActivity;

public class ThemeClickListener implements View.OnClickListener {

    final NavigationView view;

    public ThemeClickListener(NavigationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ThemeActivity.start(view.getContext());
    }
}
