/*
 * Reports the whole search text after each edit to the bar's search listener. The listener is
 * looked up on every change, and the before and during callbacks do nothing.
 */
package com.belvaria.mxmusicplayer;

import android.text.Editable;
import android.text.TextWatcher;

import com.vallaria.musicplayer.widget.SearchActionBar;

/**
 * Hands every change of the search text to the bar's search listener.
 */
public class SearchTextWatcher implements TextWatcher {
    final SearchActionBar searchBar;

    public SearchTextWatcher(SearchActionBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener set, the edit is not reported, and nothing is kept for later.
        OnSearchListener listener = SearchActionBar.getSearchListener(searchBar);
        if (listener != null) {
            listener.onQueryChanged(s.toString());
        }
    }
}
