/*
 * Opens a TrackOptionsDialog for the tapped row's song inside a dialog; any click in it dismisses
 * the dialog through SongMenuDismissListener.
 */
package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.view.View;

class SongMenuClickListener implements View.OnClickListener {

    final SongItemHolder holder;

    SongMenuClickListener(SongItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Ignores taps that come before bind, or when no song is set.
        if (holder.item == null || holder.item.getSong() == null) {
            return;
        }

        SongItem3 music = holder.item.getSong();
        TrackOptionsDialog menu = new TrackOptionsDialog(holder.context,music);
        // holder.context must be an Activity or this cast throws.
        new DialogBuilder((Activity) holder.context).setView(menu, false).show();

        menu.setClickListener(new SongMenuDismissListener(this));

    }
}
