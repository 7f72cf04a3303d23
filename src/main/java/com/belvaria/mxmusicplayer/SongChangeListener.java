/*
 * Drives the artwork flipper on the now-playing screen as the user swipes between songs. During a
 * swipe it stops the rotation, preloads the neighbouring song's artwork into the hidden view, and
 * shows that song's info once the swipe is halfway. When scrolling ends on an edge, it moves
 * playback to the next or previous song, then reloads the background and video container for the
 * song now shown.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Priority;

import com.vallaria.musicplayer.NowPlayingActivity;
import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.widget.CircleRoateImageSurfaceView;

/**
 * 当正在播放的歌曲更改时，做出相应的反应
 */
public class SongChangeListener implements FlipperCallback {


	final NowPlayingActivity activity;

	public SongChangeListener(NowPlayingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipeDirection(Boolean isLeft) {
		// Rotation stops as soon as a swipe starts; onScrolled restarts it if playback is running.
		NowPlayingActivity.getDisplayedArtwork(activity).stopDrawing();
	}

	/**
	 * A null isLeft means the current song, true the next one and false the previous. Its artwork
	 * is preloaded into the hidden view.
	 */
	@Override
	public void onLeftEdge(final Boolean isLeft) {
		final SongItem3 song;
		if (isLeft == null) {
			song = PlayerManager2.getInstance().getCurrentSong();
		} else if (isLeft) {
			song = PlayerManager2.getInstance().getNextSong();
		} else {
			song = PlayerManager2.getInstance().getPreviousSong();
		}

		if (song == null) return;
		final CircleRoateImageSurfaceView view = NowPlayingActivity.getHiddenArtwork(activity);
		// The hidden view's current width is the size requested from the loader.
		int w = view.getWidth();
		// 为了标记 hiddenArtwork 的图片
		view.setTag(R.id.tag_artwork_id, song.id);
		ArtworkLoader.loadArtworkWithCallback(activity, song, null, R.drawable.default_artwork, Priority.NORMAL, w, new ArtworkViewCallback(this, view, song));


	}

	@Override
	public void onHalfway(Boolean isLeft) {
		SongItem3 song = null;
		// Uses the same mapping as onLeftEdge; the song may be null and is passed to showSongInfo
		// as is.
		if (null == isLeft) {
			song = PlayerManager2.getInstance().getCurrentSong();
		} else if (isLeft) {
			song = PlayerManager2.getInstance().getNextSong();
		} else {
			song = PlayerManager2.getInstance().getPreviousSong();
		}
		NowPlayingActivity.showSongInfo(activity, song);

	}

	@Override
	public void onScrolled(boolean stopped, boolean edge, boolean isLeft) {
		SongItem3 song;
		PlayerManager2 media = PlayerManager2.getInstance();
		song = media.getCurrentSong();

		final CircleRoateImageSurfaceView view  = NowPlayingActivity.getDisplayedArtwork(activity);
		// Restarts the rotation stopped in onSwipeDirection, but only while something is playing.
		if (media.isPlaying()) {
			view.startDrawing();
		}

		// Only a scroll that stops on an edge changes songs: isLeft true plays the next song and
		// false the previous one. A scroll that snaps back keeps the current song.
		if (stopped && edge) {
			if (isLeft) {
				song = media.getNextSong();

				media.playNext();
			} else {
				song = media.getPreviousSong();
				media.playPrevious();
			}
		}

		NowPlayingActivity.showSongInfo(activity, song);
		// An empty queue has no song to show.
		if (song == null) return;
		// The seek position and song id both record the shown song, and later playback and artwork
		// callbacks compare against them.
		NowPlayingActivity.setSeekPosition(activity, song.id);
		NowPlayingActivity.setSongId(activity, song.id);


		int w = NowPlayingActivity.getCurrArtwork(activity).getWidth();
		// Falls back to the maximum width when the view has no width yet or is at least as wide as
		// the maximum. For example, a width of 0 or 1200 against a maximum of 800 becomes 800.
		if (w <= 0 || w >= NowPlayingActivity.getArtworkMaxWidth(activity)) {
			w = NowPlayingActivity.getArtworkMaxWidth(activity);
		}
		// The background callback checks the song id set above before using its result.
		ArtworkLoader.loadArtworkWithCallback(activity, song, null, R.drawable.default_artwork, Priority.NORMAL, w, new BackgroundArtworkCallback(this, song));



		NowPlayingActivity.attachVideoContainer(activity, song);
	}
}
