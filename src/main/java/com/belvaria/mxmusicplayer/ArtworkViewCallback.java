/*
 * Puts artwork loaded for one song onto one rotating image view, and drops late results.
 * SongChangeListener tags the view with a song id before the load starts. This callback paints the
 * bitmap only when that tag still matches its own song.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.request.animation.GlideAnimation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.widget.CircleRoateImageSurfaceView;

class ArtworkViewCallback implements ArtworkCallback {


    final SongChangeListener parent;
    final CircleRoateImageSurfaceView view;
    final SongItem3 song;

    ArtworkViewCallback(SongChangeListener parent, CircleRoateImageSurfaceView view, SongItem3 song) {
        this.parent = parent;
        this.view = view;
        this.song = song;
    }

    @Override
    public void onArtworkReady(Bitmap artwork, GlideAnimation<? super Bitmap> transition, boolean fromCacheOrCard) {
        // If the view was retagged for another song while the load ran, the ids differ and the
        // stale bitmap is ignored. The tag is unboxed from Long for the comparison.
        if ((Long) view.getTag(R.id.tag_artwork_id) == song.id) {
            view.setArtwork(new BitmapDrawable(artwork));

        }
    }
}
