/*
 * Callback receiving the current search text whenever the query changes.
 */
package com.belvaria.mxmusicplayer;

public interface OnSearchListener {
    void onQueryChanged(String text);
}
