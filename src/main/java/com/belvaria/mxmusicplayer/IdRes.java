/*
 * Exposes the floating view's ID resource from the generated R class as a constant.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.R;

public final class IdRes {

    public static final int floatingViewId = R.id.floating_view;

    public IdRes() {
    }
}
