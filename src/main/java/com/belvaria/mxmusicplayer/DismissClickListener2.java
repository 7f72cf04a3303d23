package com.belvaria.mxmusicplayer;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

  final AlbumMoreClickListener holder;

  DismissClickListener2(AlbumMoreClickListener holder) {
    this.holder = holder;
  }

  /**
   * Any click inside the menu closes the dialog.
   */
  @Override public void onClick(View v) {
    Library.dismiss();
  }
}
