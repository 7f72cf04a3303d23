/*
 * Exposes the floating window's layout resource ID from the generated R class.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.R;

public final class LayoutRes {

    public static final int floatingLayout = R.layout.floating_video_view;

    public LayoutRes() {
    }
}
