/*
 * When the view is clicked on the search screen, opens PlayListActivity listing every artist, with
 * Artists as its title.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.playlist.PlayListActivity;
import com.vallaria.musicplayer.search.SearchAllActivity;

public class SearchArtistsClickListener implements View.OnClickListener {
    final SearchAllActivity searchActivity;

    public SearchArtistsClickListener(SearchAllActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onClick(View view) {
        PlayListActivity.start(searchActivity, PlayListFactory.PLAY_ALL_ARTISTS, "Artists");
    }
}
