/*
 * Puts artwork loaded during a swipe onto the hidden flipper view, but only if that view still
 * carries the id of the song the load was started for. The id tag is set by
 * LockScreenSongListener.onLeftEdge before each load.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.request.animation.GlideAnimation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.widget.CircleRoateImageSurfaceView;

class LockScreenFlipperArtworkCallback implements ArtworkCallback {
    final LockScreenSongListener owner;
    final CircleRoateImageSurfaceView view;
    final SongItem3 song;

    LockScreenFlipperArtworkCallback(LockScreenSongListener owner, CircleRoateImageSurfaceView view, SongItem3 song) {
        this.owner = owner;
        this.view = view;
        this.song = song;
    }    
    public void onArtworkReady(Bitmap artwork, GlideAnimation<? super Bitmap> animation, boolean loaded) {
    	// The tag is stored as a boxed long under tag_artwork_id and unboxed here.
    	long tag = ((Long)this.view.getTag(R.id.tag_artwork_id)).longValue();
        if (tag != this.song.id) {//根据歌曲ID判断，停止过期的任务
            return;
        }
        // The bitmap is wrapped without resources, so no density is given to the drawable.
        this.view.setArtwork(new BitmapDrawable(artwork));
    }   
}
