/*
 * Builds an action bar whose content is one text view inflated from a layout, with its title set
 * from a string resource.
 */
package com.vallaria.musicplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belvaria.mxmusicplayer.BaseActionBar;
import com.vallaria.musicplayer.R;

public class TitleActionBar extends BaseActionBar {

    private TextView titleView;

    public TitleActionBar(Context context) {
        super(context);
    }

    public TitleActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createContentView() {
        // With no parent given, the inflated root view is returned as the text view and kept for
        // later title changes.
        titleView = (TextView) View.inflate(getContext(), R.layout.actionbar_title, null);
        return titleView;
    }

    /**
     * titleView is assigned only in createContentView, so that must run before this call.
     */
    public void setTitleText(int resId) {
        titleView.setText(resId);
    }
}
