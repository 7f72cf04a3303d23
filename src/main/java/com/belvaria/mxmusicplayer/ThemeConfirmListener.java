package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.theme.ThemeActivity;

public class ThemeConfirmListener implements DialogButtonListener {
  final ThemeActivity activity;
  final ColorPickerView colorPickerView;

  public ThemeConfirmListener(ThemeActivity activity, ColorPickerView colorPickerView) {
    this.activity = activity;
    this.colorPickerView = colorPickerView;
  }

  /**
   * Item 1 and the picked color are saved before loading, because loadTheme reads both back from
   * AppSettings.
   */
  @Override public void onClick(AppDialog dialog, DialogAction button) {
    AppSettings.setThemeSelectedPic(1);
    AppSettings.setThemeSelectedColor(colorPickerView.getColor());
    ThemeManager.loadTheme(activity, new ThemeConfirmCallback(this));
  }
}
