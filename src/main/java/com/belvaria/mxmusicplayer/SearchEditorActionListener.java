/*
 * Handles the search field's editor actions. The IME search action, or a key event with the Enter
 * key code, hides the soft keyboard and passes the field's current text to the search bar's
 * listener as a query. Any other action returns false, so the default handling still runs.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.vallaria.musicplayer.widget.SearchActionBar;

/**
 * The keyboard's search key hides the keyboard and searches for the text as it stands.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActionBar searchBar;

    public SearchEditorActionListener(SearchActionBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // The listener is looked up when the action happens, so one set after this object was
        // built is used. With no listener, the keyboard is still hidden and the action still
        // counts as handled.
        OnSearchListener listener = SearchActionBar.getSearchListener(searchBar);
        if (listener != null) {
            listener.onQueryChanged(v.getText().toString());
        }
        return true;
    }
}
