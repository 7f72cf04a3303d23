/*
 * Opens SearchAllActivity from the main view's context, passing PlayListFactory.PLAY_ALL_SONGS, an
 * empty string and true.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.main.MainView;
import com.vallaria.musicplayer.search.SearchAllActivity;

public class SearchClickListener implements View.OnClickListener {

    final MainView view;

    public SearchClickListener(MainView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SearchAllActivity.start(view.getContext(), PlayListFactory.PLAY_ALL_SONGS, "", true);
    }
}
