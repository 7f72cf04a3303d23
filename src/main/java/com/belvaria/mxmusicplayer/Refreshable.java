/*
 * Interface with one method, refresh, which takes no arguments and returns nothing.
 */
package com.belvaria.mxmusicplayer;

public interface Refreshable {

    void refresh();
}
