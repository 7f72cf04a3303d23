/*
 * Reacts to changes in the query. An empty query on the search-all screen shows the header and
 * hides the result list. Any other text, or an empty query elsewhere, starts a search for it.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.search.SearchAllActivity;

public class SearchQueryListener implements OnSearchListener {
    final SearchAllActivity searchActivity;

    public SearchQueryListener(SearchAllActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onQueryChanged(String text) {
        if (AppUtils.isNullOrEmpty(text) && SearchAllActivity.isSearchAll(searchActivity)) {
            SearchAllActivity.getHeaderView(searchActivity).setVisibility(View.VISIBLE);
            SearchAllActivity.getRecyclerView(searchActivity).setVisibility(View.GONE);
        } else {
            SearchAllActivity.searchFor(searchActivity, text);
        }
    }
}
