/*
 * Action bar whose content is the actionbar_main layout. It keeps that layout's root and title
 * view, so callers can set a click listener on the whole bar and change the title.
 */
package com.vallaria.musicplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belvaria.mxmusicplayer.BaseActionBar;
import com.vallaria.musicplayer.R;

public class MainActionBar extends BaseActionBar {
    private View contentView;
    private TextView titleView;


    public MainActionBar(Context context) {
        super(context);
    }

    public MainActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createContentView() {
        contentView = View.inflate(getContext(), R.layout.actionbar_main, null);
        titleView = (TextView) contentView.findViewById(R.id.title);
        return contentView;
    }

    /**
     * contentView and titleView are only set in createContentView. This method and setTitle need
     * that call to have happened first.
     */
    public void setOnBarClickListener(OnClickListener l) {
        contentView.setOnClickListener(l);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
