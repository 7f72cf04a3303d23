package com.belvaria.mxmusicplayer;

public final class IdRes {

    /**
     * Must equal the id generated for this view resource.
     */
    public static final int floatingViewId = 0x7f090074;

    public IdRes() {
    }
}
