package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.R;

import java.util.List;

/**
 * Smart list of menu type 1, titled with the recently added string, that loads its songs from
 * SongRepository.getRecentlyAdded.
 */
public class RecentlyAddedList extends SmartList {
	public RecentlyAddedList() {
		super(1);
		setTitleRes(R.string.recently_added);
	}
	
	/**
	 * Takes its id and show flag from the given menu item.
	 */
	public RecentlyAddedList(MenuItem2 item) {
		super(1, item.getId(), item.isShow());
		setTitleRes(R.string.recently_added);
	}

	@Override
	public List<? extends MediaItem> loadSongs() {
		return SongRepository.getRecentlyAdded();
	}
}
