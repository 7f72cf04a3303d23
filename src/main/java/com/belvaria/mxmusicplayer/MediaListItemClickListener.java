/*
 * Forwards a tap on a song in the card strip to the SmartList's click listener, along with the
 * list and the tapped song.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;
import android.widget.AdapterView;

class MediaListItemClickListener implements AdapterView.OnItemClickListener {

    final MediaListCardHolder holder;

    MediaListItemClickListener(MediaListCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemClickListener listener = holder.item.getClickListener();
        if (listener != null) {
            // LoadSongsTask builds one row per song in list order, so position is used directly as
            // an index into getSongs.
            listener.onItemClick(view, holder.item, holder.item.getSongs().get(position));
        }
    }

}
