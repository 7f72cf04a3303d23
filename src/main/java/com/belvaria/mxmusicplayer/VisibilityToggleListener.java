/*
 * Handles a press on a customization row's operator icon: for a non-playlist card it flips the
 * shown flag and updates the icon at once, then it passes the card to the card's listener, which
 * for CardOperatorListener saves the change or deletes the playlist.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.R;

class VisibilityToggleListener implements View.OnClickListener {

    final CardListAdapter adapter;
    final SmartList card;
    final CardViewHolder holder;

    VisibilityToggleListener(CardListAdapter adapter, SmartList card, CardViewHolder holder) {
        this.adapter = adapter;
        this.card = card;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Playlist cards show a delete icon instead, so their flag is left alone.
        if (!(card instanceof PlaylistSongList)) {
            card.setShow(!card.isShow());
            holder.operator.setImageResource(card.isShow() ? R.drawable.playlist_visible : R.drawable.playlist_unvisible);
        }
        // Without a listener the change stays in memory only.
        ListChangeListener listener = card.getListener();
        if (listener != null) {
            listener.onListChanged(card);
        }
    }
}
