/*
 * Leaves the theme picture screen without saving anything.
 */
package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.view.View;

import com.vallaria.musicplayer.theme.ThemePicActivity;

public class ThemeCancelClickListener implements View.OnClickListener {
  final ThemePicActivity activity;

  public ThemeCancelClickListener(ThemePicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The result is set before finish so that the calling activity receives RESULT_CANCELED.
    activity.setResult(Activity.RESULT_CANCELED);
    activity.finish();
  }
}
