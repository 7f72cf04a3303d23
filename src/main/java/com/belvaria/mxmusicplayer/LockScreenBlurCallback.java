/*
 * Second stage of the lock-screen background blur. It receives the blurred full-screen image, cuts
 * from the cropped image a bottom strip matching the height of the player action area, and blurs
 * that strip more strongly before CopyBlurCallback combines the two. Work for a song that is no
 * longer current stops here.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.YYApplication;
import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

class LockScreenBlurCallback implements BitmapCallback {
    final LockScreenBlurBackgroundTask owner;
    final Bitmap bitmap;

    LockScreenBlurCallback(LockScreenBlurBackgroundTask owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    public void onBlurred(final Bitmap resultBitmap) {
    	if (MusicLockScreenActivity.getCurrentId(owner.activity) != this.owner.song.id) {//根据歌曲ID判断，停止过期的任务
            return;
        }
        YYApplication app = (YYApplication) this.owner.activity.getApplication();
        // The action area height is the app's bottom padding plus the player actions dimension,
        // both in pixels.
        int abHeight = app.getBottomPadding() + this.owner.activity.getResources().getDimensionPixelSize(R.dimen.player_actions_height);
        int width = this.bitmap.getWidth();
        // Strip height scales the action-bar height by bitmap height over targetHeight. Height 888,
        // abHeight 200 and targetHeight 1920 give 888*200/1920 = 92 rows.
        int stripHeight = (this.bitmap.getHeight() * abHeight) / this.owner.targetHeight;
        // The strip is the last stripHeight rows of the image, taken at full width.
        Bitmap bottomBitmap = Bitmap.createBitmap(this.bitmap, 0, this.bitmap.getHeight() - stripHeight, width, stripHeight);
        // The strip is blurred with 60 against 10 for the full image, and the first-pass result
        // travels along to CopyBlurCallback.
        BlurHelper.blur(bottomBitmap, "updateBackground-nowplaying-blur2", 60, 0, new CopyBlurCallback(this, resultBitmap));
    }    
}
