/*
 * Reports a finished theme load. The holder is null when ThemeManager could not build a theme.
 */
package com.belvaria.mxmusicplayer;

public interface ThemeReadyCallback {
  void onThemeReady(ThemeDrawableHolder holder);
}
