/*
 * Smart list of menu type 8192, titled with the favorite online songs string, that loads its songs
 * from OnlineSongCacheDao's favorites.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.R;

import java.util.List;

public class FavoriteOnlineSongsList extends SmartList {
	public FavoriteOnlineSongsList() {
		super(8192);
		setTitleRes(R.string.favorite_online_songs);
	}
	
	/**
	 * Rebuilds the list from a stored menu item, taking its id and show flag.
	 */
	public FavoriteOnlineSongsList(MenuItem2 item) {
		super(8192, item.getId(), item.isShow());
		setTitleRes(R.string.favorite_online_songs);
	}

	@Override
	public List<? extends MediaItem> loadSongs() {
		return OnlineSongCacheDao.getFavoriteSongs();
	}
}
