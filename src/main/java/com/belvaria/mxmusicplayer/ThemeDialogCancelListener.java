/*
 * Handles the cancel button of a theme dialog. onClick takes no action of its own.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.theme.ThemeActivity;

public class ThemeDialogCancelListener implements DialogButtonListener {
  final ThemeActivity activity;

  public ThemeDialogCancelListener(ThemeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(AppDialog dialog, DialogAction button) {

  }
}
