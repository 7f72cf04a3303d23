/*
 * Smart list of menu type 2, titled with the favorite songs string, that loads its songs from
 * SongRepository's favorites.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.R;

import java.util.List;

public class FavoriteSongsList extends SmartList {
	public FavoriteSongsList() {
		super(2);
		setTitleRes(R.string.favorite_songs);
	}
	
	/**
	 * Takes its id and show flag from the given menu item.
	 */
	public FavoriteSongsList(MenuItem2 item) {
		super(2, item.getId(), item.isShow());
		setTitleRes(R.string.favorite_songs);
	}

	@Override
	public List<? extends MediaItem> loadSongs() {
		return SongRepository.getFavoriteSongs();
	}
}
