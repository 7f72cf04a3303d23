package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The theme's list divider between rows; vertical lists unless setOrientation(HORIZONTAL) makes it
 * horizontal.
 */
public class LinearItemDecoration extends DividerItemDecoration {

    public LinearItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
