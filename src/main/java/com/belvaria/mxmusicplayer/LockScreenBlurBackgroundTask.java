/*
 * Runs the first stage of the lock-screen background blur. It crops the source bitmap to the
 * screen's aspect ratio at the bitmap's own width, blurs it, and hands the result to
 * LockScreenBlurCallback, which blurs a bottom strip next. The activity, song and targetHeight are
 * kept for those later callbacks.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

public class LockScreenBlurBackgroundTask extends SimpleTask {
    final MusicLockScreenActivity activity;
    final Bitmap bitmap;
    final SongItem3 song;
    final int targetHeight;

    public LockScreenBlurBackgroundTask(MusicLockScreenActivity activity, String tag, Bitmap bitmap, SongItem3 song, int targetHeight) {
        super(tag);
        this.activity = activity;
        this.bitmap = bitmap;
        this.song = song;
        this.targetHeight = targetHeight;
    }    	
    @Override
    public void runTask() {
        int w = this.bitmap.getWidth();
        // The height keeps the screen's aspect at the bitmap's width; multiplying before dividing
        // keeps integer precision, e.g. width 720 on a 1080x1920 screen gives 1920*720/1080 =
        // 1280.
        int h = AppUtils.getScreenHeight(this.activity) * w / AppUtils.getScreenWidth(this.activity);
        // Passing a null pool makes centerCrop allocate the result rather than reuse a pooled
        // bitmap.
        Bitmap resultBitmap = TransformationUtils.centerCrop(null, this.bitmap, w, h);
        BlurHelper.blur(resultBitmap, "updateBackground-nowplaying-blur1", 10 ,0, new LockScreenBlurCallback(this, resultBitmap));
    }    
}
