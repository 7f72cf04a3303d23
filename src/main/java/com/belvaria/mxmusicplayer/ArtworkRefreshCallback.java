/*
 * Receives the bitmap loaded for the current song by ArtworkRefreshRunnable and sets it as the
 * action bar's artwork; when no bitmap arrives the previous artwork is kept.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.request.animation.GlideAnimation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class ArtworkRefreshCallback implements ArtworkCallback {

    final ArtworkRefreshRunnable parent;

    ArtworkRefreshCallback(ArtworkRefreshRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public void onArtworkReady(Bitmap image, GlideAnimation<? super Bitmap> transition, boolean success) {
        if (image != null) {
            BitmapDrawable artwork = new BitmapDrawable(image);
            parent.bar.artworkView.setArtwork(artwork);
        }
    }
}
