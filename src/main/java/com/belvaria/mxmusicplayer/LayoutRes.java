package com.belvaria.mxmusicplayer;

public final class LayoutRes {

    /**
     * Must equal the id generated for this layout resource.
     */
    public static final int floatingLayout = 0x7f0b0000;

    public LayoutRes() {
    }
}
