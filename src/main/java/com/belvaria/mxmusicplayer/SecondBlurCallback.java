/*
 * Final stage of the background blur. It combines the full-image blur with the strongly blurred
 * bottom strip in a ReflectedBitmapDrawable and sets that as the activity background under the
 * common mask color.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;

import com.vallaria.musicplayer.R;

class SecondBlurCallback implements BitmapCallback {

    final FirstBlurCallback parent;
    final Bitmap bitmap;

    SecondBlurCallback(FirstBlurCallback parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void onBlurred(Bitmap blurredBitmap) {

        // The full blurred image is copied as a mutable RGB_565 bitmap before it is wrapped.
        ReflectedBitmapDrawable background = new ReflectedBitmapDrawable(bitmap.copy(Bitmap.Config.RGB_565, true), blurredBitmap);
        parent.task.activity.setBackgroundDrawable(background, parent.task.activity.getResources().getColor(R.color.common_mask_color));
    }



}
