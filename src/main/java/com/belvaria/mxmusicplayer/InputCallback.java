/*
 * Callback delivering a dialog's entered text along with the dialog.
 */
package com.belvaria.mxmusicplayer;

public interface InputCallback {
    void onInput(AppDialog dialog, CharSequence input);
}
