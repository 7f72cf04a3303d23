/*
 * Second stage of the background blur. Once the whole cropped image is blurred, it cuts out the
 * strip behind the player's bottom actions and blurs that strip more strongly, then hands both
 * results to SecondBlurCallback.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;

import com.vallaria.musicplayer.NowPlayingActivity;
import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.YYApplication;

class FirstBlurCallback implements BitmapCallback {


    final BlurBackgroundTask task;
    final Bitmap bitmap;

    FirstBlurCallback(BlurBackgroundTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void onBlurred(Bitmap blurredBitmap) {
        // Stops here if the song changed while the first blur ran.
        if (NowPlayingActivity.getSongId(task.activity) != task.song.id) return;

        YYApplication app = (YYApplication) task.activity.getApplication();
        int bottomH = task.activity.getResources().getDimensionPixelSize(R.dimen.player_actions_height) + app.getBottomPadding();
        int width = bitmap.getWidth();

        // Converts the on-screen bottom height into bitmap rows. For example, bottomH 200 with a
        // 1066-row bitmap and targetHeight 1920 gives 200*1066/1920 = 111 rows, cut from the
        // bitmap's bottom.
        int height = bottomH * bitmap.getHeight()/task.targetHeight;
        final Bitmap bottomStrip = Bitmap.createBitmap(bitmap, 0 , bitmap.getHeight() - height, width, height);
        // The blurred full image travels with the callback so both images can be drawn together.
        BlurHelper.blur(bottomStrip, "updateBackground-nowplaying-blur2", 60, 0, new SecondBlurCallback(this, blurredBitmap));
    }




}
