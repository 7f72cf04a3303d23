/*
 * Action bar whose content is the actionbar_search layout with a search EditText. The text
 * watcher, editor-action listener and SearchBarSetup receive this bar. They reach its edit field,
 * listeners and search callback through the static getters. The setup is posted 400 ms after the
 * content view is created.
 */
package com.vallaria.musicplayer.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaria.mxmusicplayer.BaseActionBar;
import com.belvaria.mxmusicplayer.OnSearchListener;
import com.belvaria.mxmusicplayer.SearchBarSetup;
import com.belvaria.mxmusicplayer.SearchEditorActionListener;
import com.belvaria.mxmusicplayer.SearchTextWatcher;
import com.vallaria.musicplayer.R;

public class SearchActionBar extends BaseActionBar {
    private EditText searchEdit;

    public SearchActionBar(Context context) {
        super(context);
    }

    public SearchActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These listeners are built by field initializers, which run after the super constructor
     * returns.
     */
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
    /**
     * Null until setSearchListener is called, so users of getSearchListener must handle null.
     */
    private OnSearchListener searchListener;

    @Override
    public View createContentView() {
        View contentView = View.inflate(getContext(), R.layout.actionbar_search, null);
        // searchEdit is set here, so getSearchEdit returns null before createContentView runs.
        searchEdit = (EditText) contentView.findViewById(R.id.edit_title);
        postDelayed(new SearchBarSetup(this), 400L);
        return contentView;
    }

    public void setSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public static EditText getSearchEdit(SearchActionBar bar) {
        return bar.searchEdit;
    }

    public static TextWatcher getTextWatcher(SearchActionBar bar) {
        return bar.textWatcher;
    }

    public static TextView.OnEditorActionListener getEditorActionListener(SearchActionBar bar) {
        return bar.editorActionListener;
    }

    public static OnSearchListener getSearchListener(SearchActionBar bar) {
        return bar.searchListener;
    }
}
