/*
 * Keeps the lock-screen controls in step with player state events. Play events start the artwork
 * rotation and show the pause icon; pause, stop and completion stop the rotation and show the play
 * icon. The flagged variants also turn the flipper to a song changed outside a swipe and refresh
 * the favorite icon and artwork. The last-update id, which LockScreenSongListener also sets,
 * decides whether the flipper animates.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

public class PlaybackStateListener2 implements PlayStateListener {
    final MusicLockScreenActivity activity;

    public PlaybackStateListener2(MusicLockScreenActivity activity) {
        this.activity = activity;
    }

    public void onPlay() {
        MusicLockScreenActivity.getDisplayedArtwork(this.activity).startDrawing();
        MusicLockScreenActivity.getPlayButton(this.activity).setImageResource(R.drawable.pause);
    }

    public void onPlayWithFlag(boolean flag) {
    	// Assumes a current song exists; its id is compared with the id the screen last showed.
    	long songId = PlayerManager2.getInstance().getCurrentSong().id;
    	// A different id means the song changed without a swipe, so the flipper animates forward;
    	// after a swipe the ids already match.
    	if (MusicLockScreenActivity.getLastUpdate(activity) != songId) {        	
    		MusicLockScreenActivity.getViewFlipper(activity).animateTo(true);
    	}
    	MusicLockScreenActivity.setLastUpdate(activity, songId);
    	// When the flag is false the artwork rotation is started here.
    	if (!flag) {
    		MusicLockScreenActivity.getDisplayedArtwork(activity).startDrawing();
    	}
        MusicLockScreenActivity.getPlayButton(this.activity).setImageResource(R.drawable.pause_bg);
        PlayerManager2 playerManager = PlayerManager2.getInstance();
        // The favorite icon is read from SongDao for the new current song.
        MusicLockScreenActivity.getFavoriteButton(this.activity).setImageResource(SongDao.isFavorite(playerManager.getCurrentSong()) ? R.drawable.favorite_red : R.drawable.favorite_white);
        
        // Artwork is refreshed only while the lyric view is visible.
        if (MusicLockScreenActivity.getLyricView(activity).isShown()) {
        	MusicLockScreenActivity.refreshArtwork(activity);
        }		
    }

    public void onPauseWithFlag(boolean flag) {    	
        long songId = PlayerManager2.getInstance().getCurrentSong().id;
        // Same check as onPlayWithFlag, but the flipper animates with false.
        if (MusicLockScreenActivity.getLastUpdate(activity) != songId) {        	
        	MusicLockScreenActivity.getViewFlipper(activity).animateTo(false);
        }
        MusicLockScreenActivity.setLastUpdate(activity, songId);
        if (!flag) {
        	MusicLockScreenActivity.getDisplayedArtwork(activity).startDrawing();
        }
        MusicLockScreenActivity.getPlayButton(this.activity).setImageResource(R.drawable.pause_bg);
        PlayerManager2 playerManager = PlayerManager2.getInstance();
        MusicLockScreenActivity.getFavoriteButton(this.activity).setImageResource(SongDao.isFavorite(playerManager.getCurrentSong()) ? R.drawable.favorite_red : R.drawable.favorite_white);
        
        if (MusicLockScreenActivity.getLyricView(activity).isShown()) {
        	MusicLockScreenActivity.refreshArtwork(activity);
        }
    }

    /**
     * Pause, stop and completion all leave the screen in the same idle state.
     */
    public void onPause() {
        MusicLockScreenActivity.getDisplayedArtwork(this.activity).stopDrawing();
        MusicLockScreenActivity.getPlayButton(this.activity).setImageResource(R.drawable.play);
    }

    public void onStop() {
        MusicLockScreenActivity.getDisplayedArtwork(this.activity).stopDrawing();
        MusicLockScreenActivity.getPlayButton(this.activity).setImageResource(R.drawable.play);
    }

    public void onComplete() {
        MusicLockScreenActivity.getDisplayedArtwork(this.activity).stopDrawing();
        MusicLockScreenActivity.getPlayButton(this.activity).setImageResource(R.drawable.play);
    }   
}
