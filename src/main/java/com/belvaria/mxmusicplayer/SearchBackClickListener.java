/*
 * When the back view is clicked, closes the search screen by finishing its activity.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.search.SearchAllActivity;

public class SearchBackClickListener implements View.OnClickListener {
    final SearchAllActivity searchActivity;

    public SearchBackClickListener(SearchAllActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onClick(View view) {
        searchActivity.finish();
    }
}
