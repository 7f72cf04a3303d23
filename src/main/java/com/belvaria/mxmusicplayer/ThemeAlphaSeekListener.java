/*
 * Darkens the theme picture preview as the alpha slider moves and stores the value on the
 * activity.
 */
package com.belvaria.mxmusicplayer;

import android.widget.SeekBar;

import com.vallaria.musicplayer.theme.ThemePicActivity;

public class ThemeAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
  final ThemePicActivity activity;

  public ThemeAlphaSeekListener(ThemePicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    progress = seekBar.getProgress();
    // The shift puts progress into the alpha byte over black. For example, progress 128 gives
    // 0x80000000, which is black at half opacity.
    ThemePicActivity.getMaskView(activity).setBackgroundColor(progress << 24);
    ThemePicActivity.setAlpha(activity, progress);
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
