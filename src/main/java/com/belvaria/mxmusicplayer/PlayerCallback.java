/*
 * Open and close callbacks; PlayerClickListener calls onClose when the player is clicked.
 */
package com.belvaria.mxmusicplayer;

public interface PlayerCallback {
    void onOpen();

    void onClose();
}
