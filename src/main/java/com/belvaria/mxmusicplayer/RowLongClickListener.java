/*
 * Forwards a long press to the adapter's long-click listener and returns that listener's answer
 * about whether the event was consumed.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class RowLongClickListener implements View.OnLongClickListener {
    final MusicItemAdapter adapter;
    /**
     * Fixed when the row was bound, not read when the row is pressed.
     */
    final int position;

    RowLongClickListener(MusicItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener != null) {
            // The parent is null and the id is 0; with no listener set, false is returned.
            return adapter.itemLongClickListener.onItemLongClick(null, v, position, 0);
        }
        return false;
    }
}
