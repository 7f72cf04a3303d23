/*
 * Toggles the favorite flag of the current song and updates the heart button. Songs whose path is
 * an http URL are stored through OnlineSongCacheDao, and local songs through SongDao.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.NowPlayingActivity;
import com.vallaria.musicplayer.R;

/**
 * @describe 喜欢歌曲点击事件
 */
public class FavoriteClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;

    public FavoriteClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean favorite;
        SongItem3 song = PlayerManager2.getInstance().getCurrentSong();
        if (AppUtils.isHttpUrl(song.path)) {
            boolean exist = OnlineSongCacheDao.existsSong(song);
            // An online song not yet in the cache is inserted and counted as favorite at once, so
            // the first click on a stream always marks it favorite.
            if (!exist) {
                OnlineSongCacheDao.insertOnlineSong(song);
                favorite = true;
            } else {
                favorite = !OnlineSongCacheDao.isFavorite(song);
                OnlineSongCacheDao.setFavorite(song, favorite);
            }
        } else {
            // A local song simply flips its stored flag.
            favorite = !SongDao.isFavorite(song);
            SongDao.setFavorite(song, favorite);
        }

        // The icon follows the new value: red for favorite, white otherwise.
        NowPlayingActivity.getFavoriteButton(activity).setImageResource(favorite ? R.drawable.favorite_red : R.drawable.favorite_white);
    }
}
