/*
 * Wraps ThemePicActivity.refreshImage in a Runnable so it can be posted or run later.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.theme.ThemePicActivity;

public class ThemePicUpdater implements Runnable {
  final ThemePicActivity activity;

  public ThemePicUpdater(ThemePicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ThemePicActivity.refreshImage(activity);
  }
}
