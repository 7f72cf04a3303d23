package com.belvaria.mxmusicplayer;

import android.view.View;

class PlaylistDismissClickListener implements View.OnClickListener {

  final PlaylistMoreClickListener holder;

  PlaylistDismissClickListener(PlaylistMoreClickListener holder) {
    this.holder = holder;
  }

  /**
   * Any click inside the menu closes the dialog.
   */
  @Override public void onClick(View v) {
    Library.dismiss();
  }
}
