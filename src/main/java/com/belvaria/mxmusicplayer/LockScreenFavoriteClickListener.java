/*
 * Toggles the favorite state of the currently playing song when the lock-screen heart is clicked
 * and updates the icon. Online songs, identified by an http URL, are recorded in the online song
 * cache; local songs are recorded through SongDao.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;
import android.view.View.OnClickListener;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

public class LockScreenFavoriteClickListener implements OnClickListener {
    final MusicLockScreenActivity activity;

    public LockScreenFavoriteClickListener(MusicLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SongItem3 song = PlayerManager2.getInstance().getCurrentSong();
        boolean favorite = true;
        // An online song not yet in the cache is inserted, and favorite stays true, so the icon
        // turns red on the first click.
        if (AppUtils.isHttpUrl(song.path)) {
            if (!OnlineSongCacheDao.existsSong(song)) {
                OnlineSongCacheDao.insertOnlineSong(song);
            } else {
                favorite = !OnlineSongCacheDao.isFavorite(song);
                OnlineSongCacheDao.setFavorite(song, favorite);
            }
        } else {
            // Local songs flip their stored flag.
            favorite = !SongDao.isFavorite(song);
            SongDao.setFavorite(song, favorite);
        }
        // The icon reflects the value just written: red for favorite, white otherwise.
        MusicLockScreenActivity.getFavoriteButton(this.activity).setImageResource(favorite ? R.drawable.favorite_red : R.drawable.favorite_white);
    }
}
