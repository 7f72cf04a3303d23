/*
 * On every slider change, stores the value as the blur radius and starts a new blur of the preview
 * bitmap. BlurPicCallback shows the result.
 */
package com.belvaria.mxmusicplayer;

import android.widget.SeekBar;

import com.vallaria.musicplayer.theme.ThemePicActivity;

public class ThemeBlurSeekListener implements SeekBar.OnSeekBarChangeListener {
  final ThemePicActivity activity;

  public ThemeBlurSeekListener(ThemePicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    ThemePicActivity.setBlur(activity, seekBar.getProgress());
    // The blur reads the radius back from the activity, so setBlur must run first.
    BlurHelper.blur(ThemePicActivity.getBitmap(activity), "blurThemePic", ThemePicActivity.getBlur(activity), 100,
        new BlurPicCallback(this));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // Nothing to do
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Nothing to do
  }
}
