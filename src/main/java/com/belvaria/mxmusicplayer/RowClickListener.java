/*
 * Forwards a row tap to the adapter's item-click listener, if one is set.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class RowClickListener implements View.OnClickListener {

    final MusicItemAdapter adapter;
    final BaseItemViewHolder holder;
    final ListItem item;

    RowClickListener(MusicItemAdapter adapter, BaseItemViewHolder holder , ListItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // The position is read at click time, so it follows later moves of the row. The parent
            // argument is null, and the item's type is sent in place of an id.
            adapter.itemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), item.getType());
        }
    }
}
