/*
 * Holds a theme's background and foreground drawables plus a solid color.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class ThemeDrawableHolder {
  private Drawable background;
  private Drawable foreground;
  private int color;

  public void setBackground(Drawable background) {
    this.background = background;
  }

  public Drawable getForeground() {
    // For a color foreground, each call returns a new ColorDrawable of the stored color, so
    // callers get separate instances. A bitmap foreground is returned as is.
    return foreground instanceof ColorDrawable ? new ColorDrawable(color) : foreground;
  }

  public void setForeground(Drawable foreground) {
    this.foreground = foreground;
  }

  public void setColor(int color) {
    this.color = color;
  }

  /**
   * The color is not checked. Artwork themes become complete only after BlurBitmapCallback sets
   * the foreground.
   */
  public boolean isComplete() {
    return null != background && null != foreground;
  }
}
