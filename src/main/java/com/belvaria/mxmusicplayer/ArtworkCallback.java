/*
 * Receives loaded artwork; ArtworkTarget sets the flag true only when Glide delivered a real
 * bitmap, false for a fallback or null.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.request.animation.GlideAnimation;

import android.graphics.Bitmap;

public interface ArtworkCallback {
    public void onArtworkReady(Bitmap artwork, GlideAnimation<? super Bitmap> glideAnimation, boolean tryFixImage);
}
