package com.belvaria.mxmusicplayer;

import android.content.DialogInterface;

/**
 * The buttons of an AppDialog, each with the AlertDialog button it stands for.
 */
public enum DialogAction {
    POSITIVE(DialogInterface.BUTTON_POSITIVE),
    NEGATIVE(DialogInterface.BUTTON_NEGATIVE);

    final int which;

    DialogAction(int which) {
        this.which = which;
    }
}
