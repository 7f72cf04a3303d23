/*
 * Receives the bitmap for the fallback path started by ArtworkLoadTask and shows it in the action
 * bar's rotating artwork view; a null bitmap leaves the current artwork in place.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.request.animation.GlideAnimation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class ArtworkLoadCallback implements ArtworkCallback {

    final ArtworkLoadTask parent;

    ArtworkLoadCallback(ArtworkLoadTask task) {
        this.parent = task;
    }

    @Override
    public void onArtworkReady(Bitmap image, GlideAnimation<? super Bitmap> transition, boolean success) {
        if (image != null) {
            BitmapDrawable artwork = new BitmapDrawable(image);
            parent.parent.bar.artworkView.setArtwork(artwork);
        }
    }
}
