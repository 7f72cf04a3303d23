/*
 * Keeps the now-playing controls in step with playback events. The rotating artwork starts or
 * stops drawing, and the play button switches image. The flagged events also refresh the artwork
 * flipper, the favorite icon and the lyrics view. Both flagged handlers use the activity's seek
 * position to record the last song id seen, so the flipper animates only once per song change.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.NowPlayingActivity;
import com.vallaria.musicplayer.R;

/**
 * 监听播放状态改变，在不同的场景下做出不同的反应
 */
public class PlaybackStateListener implements PlayStateListener {

	final NowPlayingActivity activity;

	public PlaybackStateListener(NowPlayingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlay() {
		NowPlayingActivity.getDisplayedArtwork(activity).startDrawing();
		NowPlayingActivity.getPlayButton(activity).setImageResource(R.drawable.pause_bg);

	}

	/**
	 * Flips the artwork only when the stored value differs from the current song id, and then
	 * stores that id. With wasPlaying the rotation is not restarted. Visible lyrics switch
	 * back to the artwork.
	 */
	@Override
	public void onPlayWithFlag(boolean wasPlaying) {
		// The current song's id is read directly, so a current song must exist when this event
		// fires.
		long songId = PlayerManager2.getInstance().getCurrentSong().id;
		if (NowPlayingActivity.getSeekPosition(activity) != songId ) {
			NowPlayingActivity.getViewFlipper(activity).animateTo(true);
		}
		NowPlayingActivity.setSeekPosition(activity, songId);
		if (!wasPlaying) NowPlayingActivity.getDisplayedArtwork(activity).startDrawing();
		NowPlayingActivity.getPlayButton(activity).setImageResource(R.drawable.pause_bg);
		// The favorite icon is read from SongDao for the current song.
		NowPlayingActivity.getFavoriteButton(activity).setImageResource(SongDao.isFavorite(PlayerManager2.getInstance().getCurrentSong()) ? R.drawable.favorite_red : R.drawable.favorite_white);

		if (NowPlayingActivity.getLyricView(activity).isShown()) {
			NowPlayingActivity.showArtwork(activity);
		}

	}

	@Override
	public void onPauseWithFlag(boolean wasPlaying) {
		// Mirrors onPlayWithFlag but animates the flipper with false. The id is stored afterwards,
		// so a repeated event for the same song does not animate again.
		long songId = PlayerManager2.getInstance().getCurrentSong().id;
		if (NowPlayingActivity.getSeekPosition(activity) != songId ) {
			NowPlayingActivity.getViewFlipper(activity).animateTo(false);
		}
		NowPlayingActivity.setSeekPosition(activity, songId);
		// As in onPlayWithFlag, drawing starts only when wasPlaying is false.
		if (!wasPlaying) NowPlayingActivity.getDisplayedArtwork(activity).startDrawing();
		NowPlayingActivity.getPlayButton(activity).setImageResource(R.drawable.pause_bg);
		NowPlayingActivity.getFavoriteButton(activity).setImageResource(SongDao.isFavorite(PlayerManager2.getInstance().getCurrentSong()) ? R.drawable.favorite_red : R.drawable.favorite_white);

		if (NowPlayingActivity.getLyricView(activity).isShown()) {
			NowPlayingActivity.showArtwork(activity);
		}

	}

	@Override
	public void onPause() {
		// onPause, onStop and onComplete all reset the controls the same way: the rotation stops
		// and the button shows the play image.
		NowPlayingActivity.getDisplayedArtwork(activity).stopDrawing();
		NowPlayingActivity.getPlayButton(activity).setImageResource(R.drawable.play);

	}

	@Override
	public void onStop() {
		NowPlayingActivity.getDisplayedArtwork(activity).stopDrawing();
		NowPlayingActivity.getPlayButton(activity).setImageResource(R.drawable.play);
	}

	@Override
	public void onComplete() {
		NowPlayingActivity.getDisplayedArtwork(activity).stopDrawing();
		NowPlayingActivity.getPlayButton(activity).setImageResource(R.drawable.play);
	}
}
