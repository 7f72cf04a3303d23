package com.belvaria.mxmusicplayer;

/**
 * Dimension ids that FloatingWindowManager reads with getDimensionPixelSize.
 */
public final class DimenRes {

    public static final int dimenMargin = 0x7f0500d1;
    public static final int dimenStartOffset = 0x7f0500d2;
    public static final int dimenBottomInset = 0x7f0500d3;

    public DimenRes() {
    }
}
