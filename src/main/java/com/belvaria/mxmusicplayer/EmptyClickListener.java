/*
 * Click handler whose onClick has an empty body, so clicks have no effect. It stores the
 * NavigationView it is given.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.main.NavigationView;

public class EmptyClickListener implements View.OnClickListener {
   final NavigationView navigationView;

    public EmptyClickListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(View view) {
    }
}
