/*
 * Smart list of menu type 8, titled with the most played string, that loads its songs from
 * SongRepository.getMostPlayed.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.R;

import java.util.List;

public class MostPlayedList extends SmartList {
	public MostPlayedList() {
		super(8);
		setTitleRes(R.string.most_played);
	}
	
	/**
	 * Takes its id and show flag from the given menu item.
	 */
	public MostPlayedList(MenuItem2 item) {
		super(8, item.getId(), item.isShow());
		setTitleRes(R.string.most_played);
	}

	@Override
	public List<? extends MediaItem> loadSongs() {
		return SongRepository.getMostPlayed();
	}
}
