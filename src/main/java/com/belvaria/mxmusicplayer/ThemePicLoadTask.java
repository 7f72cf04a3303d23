/*
 * Loads the picture that the theme picture screen edits, at the given size, and shows it when
 * done. execute picks the source, blocks on Glide and stores the bitmap on the activity.
 * onComplete then puts that stored bitmap into the picture view. The blur listener later works
 * from the same stored bitmap.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Glide;

import android.graphics.Bitmap;

import com.vallaria.musicplayer.theme.ThemePicActivity;

import java.util.concurrent.ExecutionException;

public class ThemePicLoadTask extends Task {
  final ThemePicActivity activity;
  final int width;
  final int height;

  public ThemePicLoadTask(ThemePicActivity activity, int width, int height) {
    super();
    this.activity = activity;
    this.width = width;
    this.height = height;
  }

  @Override
  public void execute() throws InterruptedException, ExecutionException {
    Object picPath = null;
    // Id 0 reads the path from the activity. Other ids use the matching item's value, and that
    // item must be an ArtworkThemeItem for the cast to succeed.
    if (ThemePicActivity.getThemeId(activity) == 0) {
      picPath = ThemePicActivity.getPicPath(activity);
    } else {
      ThemeItem themeItem = ThemeManager.findThemeItem(ThemePicActivity.getThemeId(activity));
      picPath = ((ArtworkThemeItem) themeItem).getValue();
    }
    // get() blocks until the bitmap is loaded, and Glide failures surface as ExecutionException.
    // Unlike ThemeManager, this load applies no center crop.
    Bitmap rawBitmap = Glide.with(activity).load(picPath).asBitmap()
        .into(width, height)
        .get();
    ThemePicActivity.setBitmap(activity, rawBitmap);
  }

  @Override
  public void onComplete() {
    ThemePicActivity.getPicView(activity).setImageBitmap(ThemePicActivity.getBitmap(activity));
  }
}
