/*
 * After a theme from the list is applied, announces the change, redraws the newly picked row and
 * the previously picked row, and records the new selection.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.theme.ThemeActivity;

public class ThemeColorApplyCallback implements ThemeReadyCallback {
  final ThemeActivity activity;
  final int position;

  public ThemeColorApplyCallback(ThemeActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override public void onThemeReady(ThemeDrawableHolder holder) {
    AppEventBus.instance().send(new ThemeChangedEvent());
    ThemeActivity.getAdapter(activity).notifyItemChanged(position);
    // The old index is read before setSelectedIndex overwrites it. In the other order the old row
    // would not be redrawn.
    ThemeActivity.getAdapter(activity).notifyItemChanged(ThemeActivity.getSelectedIndex(activity));
    ThemeActivity.setSelectedIndex(activity, position);
  }
}
