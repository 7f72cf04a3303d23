/*
 * Closes the artist menu dialog on click through the static AppDialog.dismiss, so it needs no
 * handle to the dialog.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class ArtistMoreDismissListener implements View.OnClickListener {

  final ArtistMoreClickListener holder;

  ArtistMoreDismissListener(ArtistMoreClickListener holder) {
    this.holder = holder;
  }

  @Override public void onClick(View v) {
    AppDialog.dismiss();
  }
}
