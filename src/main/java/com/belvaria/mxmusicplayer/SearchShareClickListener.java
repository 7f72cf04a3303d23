/*
 * On click, shows the soft keyboard for the search screen's action bar, using the activity as the
 * context.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.search.SearchAllActivity;

public class SearchShareClickListener implements View.OnClickListener {
    final SearchAllActivity searchActivity;

    public SearchShareClickListener(SearchAllActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtil.show(searchActivity, SearchAllActivity.getSearchActionBar(searchActivity));
    }
}
