/*
 * Handles a finished artwork load for a song on the lock screen by putting the bitmap on the
 * displayed rotating artwork view, then updating the blurred background and the lyrics for that
 * song. It runs with no check against the current song id, unlike the swipe callbacks.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.request.animation.GlideAnimation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;
import com.vallaria.musicplayer.widget.CircleRoateImageSurfaceView;

public class LockScreenArtworkCallback implements ArtworkCallback {
	private final MusicLockScreenActivity activity;
	private final SongItem3 song;
	public LockScreenArtworkCallback(MusicLockScreenActivity activity, SongItem3 song) {
		this.activity = activity;
		this.song = song;
	}
	@Override
	public void onArtworkReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation, boolean fromCache) {
		// A null bitmap leaves the artwork, background and lyrics untouched.
		if (bitmap != null) {
			CircleRoateImageSurfaceView artwork = MusicLockScreenActivity.getDisplayedArtwork(activity);
			artwork.setArtwork( new BitmapDrawable(bitmap));
			
			Bitmap background = bitmap;
			// Only artwork that came from the cache is used as the background source; otherwise
			// the bundled default background image replaces it.
			if (!fromCache) {
				background = BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_artwork_bg);
			}			
			// The last argument is 0 here, while LockScreenBackgroundCallback passes 300 for the
			// same call.
			MusicLockScreenActivity.updateBackground(activity, background, song, 0);
			// Lyrics are rebound only while the lyric view is visible.
			if (MusicLockScreenActivity.getLyricView(activity).isShown()) {
				MusicLockScreenActivity.getLyricView(activity).setSong(song);
			}			
		}
	}

}
