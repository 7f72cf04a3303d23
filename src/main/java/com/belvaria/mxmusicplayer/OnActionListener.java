/*
 * No-argument callback, fired for instance after a playlist pick.
 */
package com.belvaria.mxmusicplayer;

public interface OnActionListener {
    void onAction();
}
