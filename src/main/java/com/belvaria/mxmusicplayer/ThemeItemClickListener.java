/*
 * Routes a click on the theme list by the row's source id. Id 0 opens the image picker with the
 * row's path, 1 opens the color dialog with its color, and any other id applies that row's theme
 * at once. Every click is logged.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;
import android.widget.AdapterView;

import com.vallaria.musicplayer.theme.ThemeActivity;

public class ThemeItemClickListener implements AdapterView.OnItemClickListener {
  final ThemeActivity activity;

  public ThemeItemClickListener(ThemeActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SettingItem settingItem = (SettingItem) ThemeActivity.getAdapter(activity).getItem(position);
    Object data = settingItem.getData();
    int type = settingItem.getSourceId();
    // data must be a String for id 0 and an Integer for id 1, or the cast throws.
    if (0 == type) {
      ThemeActivity.pickImageFrom(activity, (String) data);
    } else if (1 == type) {
      ThemeActivity.showColorDialogFrom(activity, (Integer) data);
    } else {
      ThemeActivity.applyThemeFrom(activity, settingItem.getSource(), position);
    }

    UiAnalytics.logChangeTheme();
  }
}
