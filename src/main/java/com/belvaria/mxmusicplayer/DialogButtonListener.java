/*
 * Callback receiving the dialog and which action's button was clicked.
 */
package com.belvaria.mxmusicplayer;

public interface DialogButtonListener {
    void onClick(AppDialog dialog, DialogAction which);
}
