/*
 * Exposes the floating window's dimension resource IDs from the generated R class as constants;
 * FloatingWindowManager reads the start offset and the width when it animates a window in.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.R;

public final class DimenRes {

    public static final int floatingWindowHeight = R.dimen.floating_window_height;
    public static final int floatingWindowStartOffset = R.dimen.floating_window_start_offset;
    public static final int floatingWindowWidth = R.dimen.floating_window_width;

    public DimenRes() {
    }
}
