/*
 * Forwards a long press on a song in the card strip to the SmartList's long-click listener, if one
 * is set, with the list and the pressed song.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;
import android.widget.AdapterView;

class MediaListItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MediaListCardHolder holder;

    MediaListItemLongClickListener(MediaListCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ItemLongClickListener listener = holder.item.getLongClickListener();
        if (listener != null) {
            listener.onItemLongClick(view, holder.item, holder.item.getSongs().get(position));
        }
        // This is false whether or not a listener ran, so RowLongClickListener reports the press
        // to the view as not consumed.
        return false;
    }

}
