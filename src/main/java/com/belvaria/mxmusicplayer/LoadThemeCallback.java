/*
 * Receives the loaded theme and stores it in ThemeManager.currentTheme, using the default theme
 * when the holder is null. Then it submits ApplyThemeTask to pass the theme on.
 */
package com.belvaria.mxmusicplayer;

class LoadThemeCallback implements ThemeReadyCallback {
  final LoadThemeTask task;

  LoadThemeCallback(LoadThemeTask task) {
    this.task = task;
  }

  @Override public void onThemeReady(ThemeDrawableHolder holder) {
    if (null != holder) {
      ThemeManager.currentTheme = holder;
    } else {
      // The task's context is needed here to resolve primaryColor for the default theme.
      ThemeManager.currentTheme = ThemeManager.defaultTheme(task.context);
    }
    TaskRunner.submit(new ApplyThemeTask(this));
  }
}
