/*
 * Smart list of menu type 4, titled with the last played string, that loads its songs from
 * SongRepository.getLastPlayed.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.R;

import java.util.List;

public class LastPlayedList extends SmartList {
	public LastPlayedList() {
		super(4);
		setTitleRes(R.string.last_played);
	}
	
	/**
	 * Takes its id and show flag from the given menu item.
	 */
	public LastPlayedList(MenuItem2 item) {
		super(4, item.getId(), item.isShow());
		setTitleRes(R.string.last_played);
	}

	@Override
	public List<? extends MediaItem> loadSongs() {
		return SongRepository.getLastPlayed();
	}

}
