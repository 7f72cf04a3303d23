package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.theme.ThemeActivity;

public class ThemeConfirmListener implements DialogButtonListener {
  final ThemeActivity activity;
  final ColorPickerView playlist;

  public ThemeConfirmListener(ThemeActivity activity, ColorPickerView playlist) {
    this.activity = activity;
    this.playlist = playlist;
  }

  /**
   * Item 1 and the picked color are saved before loading, because loadTheme reads both back from
   * AppSettings.
   */
  @Override public void onClick(Library dialog, DialogAction button) {
    AppSettings.setThemeSelectedPic(1);
    AppSettings.setThemeSelectedColor(playlist.getColor());
    ThemeManager.loadTheme(activity, new ThemeConfirmCallback(this));
  }
}
