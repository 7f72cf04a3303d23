/*
 * Filters the search screen's songs by title. execute loads the display items and their source
 * songs, and onComplete keeps each display item whose source title contains the query, ignoring
 * case. It then shows the result list and hides the header.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.search.SearchAllActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchFilterTask extends Task {
    private List<? extends ListItem> loadedItems;
    final SearchAllActivity searchActivity;
    private List<? extends MediaItem> sourceSongs;
    final String query;

    public SearchFilterTask(SearchAllActivity activity, String query) {
        this.searchActivity = activity;
        this.query = query;
    }

    @Override
    public void execute() {
        loadedItems = SearchAllActivity.getMediaInfo(searchActivity).loadItems();
        sourceSongs = SearchAllActivity.getMediaInfo(searchActivity).getItems();
    }

    @Override
    public void onComplete() {
        List matches = new ArrayList();
        int size = sourceSongs.size();
        // Items are matched by position, so loadedItems must line up with sourceSongs and be at
        // least as long.
        for (int i = 0; i < size; i++) {
            String title = sourceSongs.get(i).getTitle();
            // An empty query or an empty title never matches. Lowercasing both in Locale.US gives
            // the same result on any device locale; for example, the query Love matches the title
            // lovely day.
            if (!(AppUtils.isNullOrEmpty(title) || AppUtils.isNullOrEmpty(query) || !title.toLowerCase(Locale.US).contains(query.toLowerCase(Locale.US)))) {
                matches.add(loadedItems.get(i));
            }
        }
        SearchAllActivity.getAdapter(searchActivity).setItems(matches);
        SearchAllActivity.getRecyclerView(searchActivity).setVisibility(View.VISIBLE);
        SearchAllActivity.getHeaderView(searchActivity).setVisibility(View.GONE);
    }
}
