/*
 * Handles artwork loaded for the song that became current after a swipe. It rebuilds the player
 * background from the artwork or from a default image, then refreshes the lyric view if that view
 * is showing.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.request.animation.GlideAnimation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vallaria.musicplayer.NowPlayingActivity;
import com.vallaria.musicplayer.R;

class BackgroundArtworkCallback implements ArtworkCallback {



    final SongChangeListener parent;
    final SongItem3 song;

    BackgroundArtworkCallback(SongChangeListener parent, SongItem3 song) {
        this.parent = parent;
        this.song = song;
    }

    @Override
    public void onArtworkReady(Bitmap artwork, GlideAnimation<? super Bitmap> transition, boolean fromCacheOrCard) {

        // A result for a song that is no longer the activity's current song is ignored, so a slow
        // load cannot overwrite a newer background.
        if (song == null || NowPlayingActivity.getSongId(parent.activity) != song.id) return;
        Bitmap bg = artwork;
        // When the bitmap did not come from cache or card, the bundled default background image is
        // decoded and used instead.
        if (!fromCacheOrCard) {
            bg = BitmapFactory.decodeResource(parent.activity.getResources(), R.drawable.default_artwork_bg);
        }

        NowPlayingActivity.updateBackground(parent.activity, bg, song, 300);




        if (NowPlayingActivity.getLyricView(parent.activity).isShown()) {
            NowPlayingActivity.getLyricView(parent.activity).setSong(song);
        }


    }
}
