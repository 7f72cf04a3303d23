/*
 * Runs ThemeManager.loadThemeForItem on TaskRunner. LoadThemeCallback and ApplyThemeTask read its
 * context and callback later.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;

final class LoadThemeTask extends SimpleTask {
  final Context context;
  final ThemeReadyCallback callback;

  LoadThemeTask(Context context, ThemeReadyCallback callback) {
    this.context = context;
    // May be null, and then ApplyThemeTask skips the notification.
    this.callback = callback;
  }

  @Override public void runTask() {
    ThemeManager.loadThemeForItem(context, new LoadThemeCallback(this));
  }
}
