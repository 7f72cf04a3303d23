/*
 * Saves the picture screen's alpha, blur radius and theme id to AppSettings, reloads the theme and
 * closes the screen with RESULT_OK.
 */
package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.view.View;

import com.vallaria.musicplayer.theme.ThemePicActivity;

public class ThemeSaveClickListener implements View.OnClickListener {
  final ThemePicActivity activity;

  public ThemeSaveClickListener(ThemePicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    AppSettings.setThemePicAlpha(ThemePicActivity.getAlpha(activity));
    AppSettings.setThemePicBlurRadius(ThemePicActivity.getBlur(activity));
    // The settings are saved first because loadThemeForItem reads the id, the custom path and the
    // blur radius back from AppSettings.
    AppSettings.setThemeSelectedPic(ThemePicActivity.getThemeId(activity));
    if (ThemePicActivity.getThemeId(activity) == 0) {
      AppSettings.setThemeCustomPicPath((String) ThemePicActivity.getPicPath(activity));
    }
    // Loading runs on TaskRunner, so the activity finishes before the theme is ready, and only
    // ThemeSaveCallback runs afterward.
    ThemeManager.loadTheme(activity, new ThemeSaveCallback(this));
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
