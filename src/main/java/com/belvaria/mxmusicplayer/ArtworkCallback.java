package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;

public interface ArtworkCallback {
    /**
     * ArtworkTarget sets tryFixImage true only for loaded artwork. The artwork itself may be null.
     */
    public void onArtworkReady(Bitmap artwork, GlideTransition<? super Bitmap> glideAnimation, boolean tryFixImage);
}
