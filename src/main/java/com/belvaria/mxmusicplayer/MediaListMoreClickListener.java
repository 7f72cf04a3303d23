/*
 * Forwards a tap on the card's "more" button to the SmartList's list-change listener, passing the
 * list itself; nothing happens if no listener is set.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class MediaListMoreClickListener implements View.OnClickListener {
    final MediaListCardHolder holder;

    MediaListMoreClickListener(MediaListCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ListChangeListener listener = holder.item.getListener();
        if (listener != null) {
            listener.onListChanged(holder.item);
        }
    }
}
