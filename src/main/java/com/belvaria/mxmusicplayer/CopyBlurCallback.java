/*
 * Receives the blurred bottom strip from the second blur pass and sets the lock-screen background
 * from a mutable RGB_565 copy of the first-pass blurred image combined with that strip, over the
 * common mask color.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;

import com.vallaria.musicplayer.R;

class CopyBlurCallback implements BitmapCallback {
    final LockScreenBlurCallback owner;
    final Bitmap bitmap;

    CopyBlurCallback(LockScreenBlurCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    public void onBlurred(Bitmap blurredStrip) {
        ReflectedBitmapDrawable mask = new ReflectedBitmapDrawable(this.bitmap.copy(Bitmap.Config.RGB_565, true), blurredStrip);
        // owner.owner is the LockScreenBlurBackgroundTask that started the first blur, which holds
        // the activity.
        this.owner.owner.activity.setBackgroundDrawable(mask, this.owner.owner.activity.getResources().getColor(R.color.common_mask_color));
    }    
}
