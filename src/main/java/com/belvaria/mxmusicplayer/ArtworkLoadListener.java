/*
 * Handles finished artwork loading for one track on the now-playing screen: it shows the bitmap in
 * the artwork view, repaints the background and, if the lyric view is visible, gives it the same
 * track. A null bitmap leaves everything unchanged.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.request.animation.GlideAnimation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.vallaria.musicplayer.NowPlayingActivity;
import com.vallaria.musicplayer.R;

public class ArtworkLoadListener implements ArtworkCallback {
    final NowPlayingActivity activity;
    final SongItem3 track;

    public ArtworkLoadListener(NowPlayingActivity activity, SongItem3 track) {
        this.activity = activity;
        this.track = track;
    }

    @Override
    public void onArtworkReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition,
                               boolean isValid) {
        if (bitmap == null) {
            return;
        }
        // The artwork view gets the received bitmap even when isValid is false; only the
        // background below changes to the bundled image.
        NowPlayingActivity.getDisplayedArtwork(activity).setArtwork(new BitmapDrawable(bitmap));
        // Use the default background when the artwork is not valid
        Bitmap paintBitmap =
                isValid ? bitmap : BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.default_artwork_bg);
        NowPlayingActivity.updateBackground(activity, paintBitmap, track, 0);
        if (NowPlayingActivity.getLyricView(activity).isShown()) {
            NowPlayingActivity.getLyricView(activity).setSong(track);
        }
    }
}
