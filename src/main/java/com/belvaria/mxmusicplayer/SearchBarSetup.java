/*
 * A Runnable that opens the soft keyboard for the search bar's edit field, then attaches the bar's
 * text watcher and editor action listener to that field.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.widget.SearchActionBar;

public class SearchBarSetup implements Runnable {
    final SearchActionBar searchBar;

    public SearchBarSetup(SearchActionBar actionBar) {
        searchBar = actionBar;
    }

    @Override
    public void run() {
        KeyboardUtil.show(searchBar.getContext(),  SearchActionBar.getSearchEdit(searchBar));
        SearchActionBar.getSearchEdit(searchBar).addTextChangedListener(SearchActionBar.getTextWatcher(searchBar));
        SearchActionBar.getSearchEdit(searchBar).setOnEditorActionListener(SearchActionBar.getEditorActionListener(searchBar));
    }
}
