/*
 * Finishes the background refresh that LockScreenSongListener.onScrolled starts after a swipe:
 * when the loaded artwork still belongs to the activity's current song, it updates the background
 * and the visible lyrics. Results for a song the user has already swiped past are dropped.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.request.animation.GlideAnimation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

class LockScreenBackgroundCallback implements ArtworkCallback {
    final LockScreenSongListener owner;
    final SongItem3 song;

    LockScreenBackgroundCallback(LockScreenSongListener owner, SongItem3 song) {
        this.owner = owner;
        this.song = song;
    }        
    public void onArtworkReady(Bitmap artwork, GlideAnimation<? super Bitmap> transition, boolean fromCacheOrCard) {
        // onScrolled sets the current id before loading, so a later swipe changes it and this
        // older result is ignored; a null song is ignored as well.
        if (this.song != null && MusicLockScreenActivity.getCurrentId(this.owner.activity) == this.song.id) {          
        	Bitmap background = artwork;
			// When the flag is false the default background resource is used instead of the
			// returned artwork.
			if (!fromCacheOrCard) {
				background = BitmapFactory.decodeResource(owner.activity.getResources(), R.drawable.default_artwork_bg);
			}			
			MusicLockScreenActivity.updateBackground(this.owner.activity, background, this.song, 300);
			if (MusicLockScreenActivity.getLyricView(this.owner.activity).isShown()) {
				MusicLockScreenActivity.getLyricView(this.owner.activity).setSong(this.song);
			}
        }
    }    
}
