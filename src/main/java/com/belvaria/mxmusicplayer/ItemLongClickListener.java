/*
 * Callback for a long click on a song row, given the row's view, its smart list and the song.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

public interface ItemLongClickListener {
	void onItemLongClick(View itemView, SmartList menuItem, MediaItem item);
}
