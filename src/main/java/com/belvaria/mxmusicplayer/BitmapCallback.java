/*
 * Receives the blurred copy that BlurHelper.blur delivers on the main thread.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBlurred(Bitmap bitmap);
}
