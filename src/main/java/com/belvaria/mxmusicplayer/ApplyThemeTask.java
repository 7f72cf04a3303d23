/*
 * Hands the theme just stored in ThemeManager.currentTheme to the callback of the LoadThemeTask
 * that started the load, if that task was given one.
 */
package com.belvaria.mxmusicplayer;

class ApplyThemeTask extends TaskAdapter {
  final LoadThemeCallback loader;

  ApplyThemeTask(LoadThemeCallback loader) {
    this.loader = loader;
  }

  @Override public void onComplete() {
    // LoadThemeCallback sets currentTheme right before it submits this task.
    if (null != loader.task.callback) {
      loader.task.callback.onThemeReady(ThemeManager.currentTheme);
    }
  }
}
