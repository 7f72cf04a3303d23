/*
 * Finishes an artwork theme once the blur is done. The blurred bitmap becomes the holder's
 * foreground, which makes the holder complete because the sharp background is already set. Then
 * the callback receives the holder.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class BlurBitmapCallback implements BitmapCallback {
  final ThemeDrawableHolder holder;
  final ThemeReadyCallback callback;

  BlurBitmapCallback(ThemeDrawableHolder holder, ThemeReadyCallback callback) {
    this.holder = holder;
    this.callback = callback;
  }

  @Override
  public void onBlurred(Bitmap bitmap) {
    holder.setForeground(new BitmapDrawable(bitmap));

    // The callback may be null, and then only the holder is updated.
    if (null != callback) {
      callback.onThemeReady(holder);
    }
  }
}
