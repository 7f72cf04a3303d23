/*
 * When the view is clicked on the search screen, opens PlayListActivity listing every folder, with
 * Folders as its title.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.playlist.PlayListActivity;
import com.vallaria.musicplayer.search.SearchAllActivity;

public class SearchFoldersClickListener implements View.OnClickListener {
    final SearchAllActivity searchActivity;

    public SearchFoldersClickListener(SearchAllActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onClick(View view) {
        PlayListActivity.start(searchActivity, PlayListFactory.PLAY_ALL_FOLDERS, "Folders");
    }
}
