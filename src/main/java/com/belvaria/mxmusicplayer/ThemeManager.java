/*
 * Builds and holds the app's color theme. loadTheme submits a LoadThemeTask, which calls
 * loadThemeForItem on TaskRunner. That method reads the selected theme id from AppSettings and
 * looks up its ThemeItem. It then either builds a solid color holder or loads and blurs artwork,
 * and reports through a ThemeReadyCallback; null means nothing could be built. LoadThemeCallback
 * stores the result in currentTheme. getCurrentTheme fills currentTheme with the default theme on
 * first use.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.vallaria.musicplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThemeManager {
    /**
     * Shared with LoadThemeCallback, which writes it. It stays null until a load finishes or it is
     * first read.
     */
    static ThemeDrawableHolder currentTheme;
    private static List<ThemeItem> themeItems;

  public static boolean isThemeLoaded() {
    return null != currentTheme && currentTheme.isComplete();
  }

  /**
   * Runs on TaskRunner because loading artwork blocks on Glide get().
   */
  public static void loadTheme(Context context, ThemeReadyCallback callback) {
    TaskRunner.submit(new LoadThemeTask(context, callback));
    }

  public static void loadThemeForItem(Context context, ThemeReadyCallback callback) {
    // Ids are 0 for the custom picture, 1 for the saved color and 1001 to 1008 for the built-in
    // items. Unknown ids fall back to the custom picture through findThemeItem.
    int itemType = AppSettings.getThemeSelectedPic();
    ThemeItem themeItem = findThemeItem(itemType);
    Object artwork = null;
    Integer color = null;

    if (themeItem instanceof ColorThemeItem) {
      color = (Integer) themeItem.getValue();
    } else if (themeItem instanceof ArtworkThemeItem) {
      // Id 0 holds a file path, which is turned into a file Uri. The built-in artwork values are
      // drawable resource ids, passed to Glide unchanged.
      artwork = itemType == 0 ?
          Uri.fromFile(new File((String) themeItem.getValue())):
          themeItem.getValue();
    }

    if (null != artwork) {
      applyBlurredArtwork(artwork, callback);
    } else if (null != color) {
      // The holder is stored here as well, and LoadThemeCallback then stores the same holder
      // again.
      currentTheme = colorTheme(context, color);

      if (null != callback) {
        callback.onThemeReady(currentTheme);
      }
    } else {
      if (null != callback) {
        // A null holder makes LoadThemeCallback fall back to the default theme.
        callback.onThemeReady(null);
      }
    }
  }

  private static void applyBlurredArtwork(Object artwork, ThemeReadyCallback callback) {
    final ThemeDrawableHolder holder = new ThemeDrawableHolder();

    try {
      // get() blocks the calling thread until Glide has the center-cropped bitmap at screen size,
      // which is why loadTheme uses TaskRunner.
      Bitmap bitmap = Glide.with(AppContext.getContext())
          .load(artwork)
          .asBitmap()
          .centerCrop()
          .into(AppUtils.getScreenWidth(AppContext.getContext()), AppUtils.getScreenHeight(AppContext.getContext()))
          .get();
      // The sharp bitmap is the background. BlurBitmapCallback later sets the blurred copy as the
      // foreground.
      holder.setBackground(new BitmapDrawable(bitmap));

      // Blur image
      BlurHelper.blur(bitmap, "blurTheme", AppSettings.getThemePicBlurRadius(), 0,
          new BlurBitmapCallback(holder, callback));
    } catch (Throwable e) {
      // Any failure, Glide errors included, reports null, so the loading chain falls back to the
      // default theme.
      if (null != callback) {
        callback.onThemeReady(null);
      }
    }
  }

  public static ThemeDrawableHolder defaultTheme(Context context) {
    ThemeDrawableHolder holder = new ThemeDrawableHolder();
    // All three parts use primaryColor, so the default theme has no artwork.
    holder.setBackground(new ColorDrawable(context.getResources().getColor(R.color.primaryColor)));
    holder.setForeground(new ColorDrawable(context.getResources().getColor(R.color.primaryColor)));
    holder.setColor(context.getResources().getColor(R.color.primaryColor));
    return holder;
  }

  public static ThemeDrawableHolder colorTheme(Context context, int color) {
    ThemeDrawableHolder holder = new ThemeDrawableHolder();
    holder.setBackground(new ColorDrawable(color));
    holder.setForeground(new ColorDrawable(color));
    holder.setColor(color);
    return holder;
  }

  public static ThemeDrawableHolder getCurrentTheme() {
    // Built lazily, so this method never returns null.
    if (null == currentTheme) {
      currentTheme = defaultTheme(AppContext.getContext());
    }
    return currentTheme;
  }

  public static Drawable getThemeDrawable() {
    return getCurrentTheme().getForeground();
  }

  public static Drawable getThemeBackground() {
    return getCurrentTheme().getForeground();
  }

  public static List<ThemeItem> getThemeItems() {
    if (null != themeItems) return themeItems;

    // A new list on each call, so the saved picture path and color are read again
    Resources resources = AppContext.getContext().getResources();
    List<ThemeItem> items = new ArrayList<>(13);
    items.add(new ArtworkThemeItem(AppSettings.getThemeCustomPicPath(), 0));
    items.add(new ColorThemeItem(AppSettings.getThemeSelectedColor(), 1));
    items.add(new ArtworkThemeItem(R.drawable.default_artwork_1, 1001));
    items.add(new ArtworkThemeItem(R.drawable.default_artwork_2, 1002));
    items.add(new ArtworkThemeItem(R.drawable.default_artwork_3, 1003));
    items.add(new ArtworkThemeItem(R.drawable.default_artwork_4, 1004));
    items.add(new ColorThemeItem(resources.getColor(R.color.default_theme_color5), 1005));
    items.add(new ColorThemeItem(resources.getColor(R.color.default_theme_color6), 1006));
    items.add(new ColorThemeItem(resources.getColor(R.color.default_theme_color2), 1007));
    items.add(new ColorThemeItem(resources.getColor(R.color.default_theme_color8), 1008));

    return items;
  }

  /**
   * A linear search by id in which the first match wins. With no match, item 0, the custom
   * picture, is returned.
   */
  public static ThemeItem findThemeItem(int type) {
    List<ThemeItem> items = getThemeItems();

    for (ThemeItem item : items) {
      if (item.getType() == type) {
        return item;
      }
    }

    return items.get(0);
  }

  /**
   * Returns the overlay mask color, with the alpha in the top byte over black. Id 1 and color
   * items keep 34, which gives 0x22000000. Id 0 and artwork items use the saved picture alpha; for
   * example, id 1003 with alpha 100 gives 0x64000000.
   */
  public static int getThemeAlphaMask() {
    int itemType = AppSettings.getThemeSelectedPic();
    int alphaMask = 34;

    if (itemType != 1) {
      if (itemType == 0) {
        // Custom picture
        alphaMask = AppSettings.getThemePicAlpha();
      } else {
        ThemeItem themeItem = findThemeItem(itemType);
        if (!(themeItem instanceof ColorThemeItem) && themeItem instanceof ArtworkThemeItem) {
          alphaMask = AppSettings.getThemePicAlpha();
        }
      }
    }

    return alphaMask << 24;
  }
}
