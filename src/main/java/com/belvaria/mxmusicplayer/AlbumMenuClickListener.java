/*
 * Opens a dialog holding an AlbumMenuView for the tapped row's folder; any click inside that menu
 * dismisses it through AlbumMenuDismissListener.
 */
package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.view.View;

class AlbumMenuClickListener implements View.OnClickListener {

    final AlbumHolder holder;

    AlbumMenuClickListener(AlbumHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Ignores taps that come before bind has stored a group, or when the group has no folder.
        if (holder.item == null || holder.item.getItem() == null) {
            return;
        }

        MediaItem music = holder.item.getItem();
        AlbumMenuView menu = new AlbumMenuView(holder.context);

        menu.setItem(music);
        // holder.context must be an Activity or this cast throws.
        new DialogBuilder((Activity) holder.context).setView(menu, false).show();
        menu.setClickListener(new AlbumMenuDismissListener(this));

    }
}
