package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.theme.ThemeActivity;

public class ThemeColorApplyCallback implements ThemeReadyCallback {
  final ThemeActivity activity;
  final int color;

  public ThemeColorApplyCallback(ThemeActivity activity, int color) {
    this.activity = activity;
    this.color = color;
  }

  @Override public void onThemeReady(ThemeDrawableHolder holder) {
    AppEventBus.instance().send(new ThemeChangedEvent());
    // The stored value is used as the new adapter position. The old position is read before
    // setSelectedIndex overwrites it.
    ThemeActivity.getAdapter(activity).notifyItemChanged(color);
    ThemeActivity.getAdapter(activity).notifyItemChanged(ThemeActivity.getSelectedIndex(activity));
    ThemeActivity.setSelectedIndex(activity, color);
  }
}
