/*
 * Closes the album menu dialog on click by calling the static AppDialog.dismiss, so it needs no
 * reference to the dialog itself.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class AlbumMoreDismissListener implements View.OnClickListener {

  final AlbumMoreClickListener holder;

  AlbumMoreDismissListener(AlbumMoreClickListener holder) {
    this.holder = holder;
  }

  @Override public void onClick(View v) {
    AppDialog.dismiss();
  }
}
