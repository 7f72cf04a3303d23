package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.theme.ThemeActivity;

public class ThemeConfirmListener implements DialogListener {
  final ThemeActivity activity;
  final ColorPickerView playlist;

  public ThemeConfirmListener(ThemeActivity activity, ColorPickerView playlist) {
    this.activity = activity;
    this.playlist = playlist;
  }

  /**
   * Item 1 and the picked color are saved before loading, because loadTheme reads both back from
   * ThemeSettings.
   */
  @Override public void onDialogButton(Library dialog, DialogButton button) {
    ThemeSettings.setThemeSelectedPic(1);
    ThemeSettings.setThemeSelectedColor(playlist.getColor());
    ThemeManager.loadTheme(activity, new ThemeConfirmCallback(this));
  }
}
