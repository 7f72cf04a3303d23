/*
 * Works like ThemeColorApplyCallback but for the custom color. It announces the change and moves
 * the selection to the fixed row 1, redrawing both rows.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.theme.ThemeActivity;

class ThemeConfirmCallback implements ThemeReadyCallback {

  final ThemeConfirmListener parent;

  ThemeConfirmCallback(ThemeConfirmListener parent) {
    this.parent = parent;
  }

  @Override public void onThemeReady(ThemeDrawableHolder holder) {
    AppEventBus.instance().send(new ThemeChangedEvent());

    // Row 1 matches the id that ThemeConfirmListener saves as the selected picture.
    ThemeActivity.getAdapter(parent.activity).notifyItemChanged(1);
    ThemeActivity.getAdapter(parent.activity).notifyItemChanged(ThemeActivity.getSelectedIndex(parent.activity));
    ThemeActivity.setSelectedIndex(parent.activity, 1);
  }
}
