/*
 * Opens a menu dialog for the artist bound to the holder. It uses the same AlbumMenuView as
 * albums, and ArtistMoreDismissListener closes the dialog when the menu reports a click.
 */
package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.view.View;

class ArtistMoreClickListener implements View.OnClickListener {
  final ArtistItemViewHolder holder;

  ArtistMoreClickListener(ArtistItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    // Both the group item and its inner item must be set, so a click before bind or on an empty
    // row does nothing.
    if (null != holder.item && null != holder.item.getItem()) {
      MediaItem item = holder.item.getItem();
      AlbumMenuView menuView = new AlbumMenuView(holder.activityContext);
      menuView.setItem(item);

      // activityContext must be an Activity.
      new DialogBuilder((Activity) holder.activityContext).setView(menuView, false).show();

      menuView.setClickListener(new ArtistMoreDismissListener(this));
    }
  }
}
