/*
 * Announces ThemeChangedEvent once the theme saved by ThemeSaveClickListener has loaded. It does
 * not touch the activity, which has already finished.
 */
package com.belvaria.mxmusicplayer;

class ThemeSaveCallback implements ThemeReadyCallback {
  final ThemeSaveClickListener parent;

  ThemeSaveCallback(ThemeSaveClickListener parent) {
    this.parent = parent;
  }

  @Override public void onThemeReady(ThemeDrawableHolder holder) {
    AppEventBus.instance().send(new ThemeChangedEvent());
  }
}
