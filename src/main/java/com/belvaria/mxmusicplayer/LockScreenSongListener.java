/*
 * Drives the lock-screen artwork flipper as the user swipes between songs. A swipe stops the
 * rotation, the edge callback preloads the neighboring song's artwork into the hidden view, and
 * the halfway callback starts the neighbor's video. When the scroll ends, a swipe past halfway
 * switches playback to that song. The activity's current id and last-update id are then set before
 * the background reload, which LockScreenBackgroundCallback and PlaybackStateListener2 check
 * against.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Priority;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;
import com.vallaria.musicplayer.widget.CircleRoateImageSurfaceView;

public class LockScreenSongListener implements FlipperCallback {
    final MusicLockScreenActivity activity;

    public LockScreenSongListener(MusicLockScreenActivity activity) {
        this.activity = activity;
    }
    //开始滑动  isNext 滑向下一首
    @Override
    public void onSwipeDirection(Boolean isNext) {
    	// Rotation pauses for the swipe; onScrolled restarts it if playback is still running.
    	MusicLockScreenActivity.getDisplayedArtwork(this.activity).stopDrawing();
    }
    //即将露出下一首  isNext 
    @Override
	public void onLeftEdge(Boolean isNext) {
    	final SongItem3 song;
		// A null direction means the current song; true means next, false means previous.
		if (isNext == null) {
			song = PlayerManager2.getInstance().getCurrentSong();
		} else if (isNext.booleanValue()) {
			song = PlayerManager2.getInstance().getNextSong();
		} else {
			song = PlayerManager2.getInstance().getPreviousSong();
		}
		// There may be no neighbor, e.g. at the end of a non-repeating queue, and then nothing is
		// loaded.
		if (song == null) {
			return;
		}
		final CircleRoateImageSurfaceView artworkView = MusicLockScreenActivity.getHiddenArtwork(activity);
		// Artwork is requested at the hidden view's current width.
		final int size = artworkView.getWidth();
		// The song id goes on the view before loading so LockScreenFlipperArtworkCallback can discard results
		// for an older swipe.
		artworkView.setTag(R.id.tag_artwork_id, song.id);
		
		ArtworkLoader.loadArtworkWithCallback(
					this.activity,
					song,
					null,
					R.drawable.default_artwork,
					Priority.NORMAL, 
					size,
					new LockScreenFlipperArtworkCallback(this, artworkView, song)
			);
    }
    @Override
	public void onHalfway(Boolean isNext) {
    	final SongItem3 song;
		// Same direction mapping as onLeftEdge.
		if (isNext == null) {
			song = PlayerManager2.getInstance().getCurrentSong();
		} else if (isNext.booleanValue()) {
			song = PlayerManager2.getInstance().getNextSong();
		} else {
			song = PlayerManager2.getInstance().getPreviousSong();
		}		
		MusicLockScreenActivity.startVideo(activity, song);
    }
    //滑动到新的歌曲
    @Override
	public void onScrolled(boolean hasScrolled, boolean halfway, boolean isNext) {
    	SongItem3 song = PlayerManager2.getInstance().getCurrentSong();
    	CircleRoateImageSurfaceView displayedArtwork = MusicLockScreenActivity.getDisplayedArtwork(this.activity);
    	if (PlayerManager2.getInstance().isPlaying()) {
    		displayedArtwork.startDrawing();
    	}
		// Playback only changes when the scroll both happened and passed halfway; a shorter swipe
		// keeps the current song.
		if (hasScrolled && halfway) {
			if (isNext) {
				// The neighbor is read before playNext or playPrevious, since afterwards it would
				// point one song further on.
				song = PlayerManager2.getInstance().getNextSong();
				PlayerManager2.getInstance().playNext();
			} else {
				song = PlayerManager2.getInstance().getPreviousSong();
				PlayerManager2.getInstance().playPrevious();
			}
		}
		if (PlayerManager2.getInstance().isPlaying()) {
			MusicLockScreenActivity.getDisplayedArtwork(activity).startDrawing();
		}
		MusicLockScreenActivity.startVideo(activity, song);
		// An empty queue has no song to show.
		if (song == null) {
			return;
		}
		// Recording the id here lets PlaybackStateListener2 see that the flipper already shows
		// this song, so it does not animate again when playback starts.
		MusicLockScreenActivity.setLastUpdate(activity, song.id);
		
		final int size;
		// LockScreenBackgroundCallback and LockScreenBlurCallback compare against this id to drop
		// stale results.
		MusicLockScreenActivity.setCurrentId(activity, song.id);
		int width = MusicLockScreenActivity.getCurrArtwork(activity).getWidth();
		// An unmeasured width of 0 or a width at or above the artwork size uses the artwork size;
		// otherwise the smaller width is used, e.g. 400 with size 600 gives 400, while 800 gives
		// 600.
		size = width <= 0 || width >= MusicLockScreenActivity.getArtworkSize(activity) ? MusicLockScreenActivity.getArtworkSize(activity) : width;
		ArtworkLoader.loadArtworkWithCallback(
					this.activity,
					song,
					null,
					R.drawable.default_artwork,
					Priority.NORMAL, 
					size,
					new LockScreenBackgroundCallback(this, song)
			);
		MusicLockScreenActivity.stopVideo(activity, song);
    }    
}
