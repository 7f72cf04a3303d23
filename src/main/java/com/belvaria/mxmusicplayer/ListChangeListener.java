/*
 * Callback that a smart list's owner receives with the list that changed.
 */
package com.belvaria.mxmusicplayer;

public interface ListChangeListener {
	void onListChanged(SmartList list);
}
