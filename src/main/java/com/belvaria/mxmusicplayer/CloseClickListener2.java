/*
 * Closes the theme screen when its view is clicked and sets no result before finishing.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.theme.ThemeActivity;

public class CloseClickListener2 implements View.OnClickListener {
  final ThemeActivity activity;

  public CloseClickListener2(ThemeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
