/*
 * Shows the blurred preview bitmap in the picture view of the theme picture screen that belongs to
 * the ThemeBlurSeekListener which started the blur.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;

import com.vallaria.musicplayer.theme.ThemePicActivity;

class BlurPicCallback implements BitmapCallback {

  final ThemeBlurSeekListener parent;

  BlurPicCallback(ThemeBlurSeekListener parent) {
    this.parent = parent;
  }

  @Override public void onBlurred(Bitmap bitmap) {
    ThemePicActivity.getPicView(parent.activity).setImageBitmap(bitmap);
  }
}
