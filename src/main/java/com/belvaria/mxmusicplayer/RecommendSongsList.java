package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.R;

import java.util.List;

/**
 * Smart list of menu type 4096 that loads its songs from RecommendationRepository, with separate
 * strings for its title, short title and subtitle.
 */
public class RecommendSongsList extends SmartList {
	public RecommendSongsList() {
		super(4096);
		// setTitleRes also overwrites the short title and subtitle, so it has to run before the
		// two calls below.
		setTitleRes(R.string.recommend_songs);
		setShortTitleRes(R.string.recommending_songs);
		setSubtitleRes(R.string.recommend_failure_songs);
	}
	
	/**
	 * Takes its id and show flag from the given menu item and sets the same three strings.
	 */
	public RecommendSongsList(MenuItem2 item) {
		super(4096, item.getId(), item.isShow());
		setTitleRes(R.string.recommend_songs);
		setShortTitleRes(R.string.recommending_songs);
		setSubtitleRes(R.string.recommend_failure_songs);
	}
	
	@Override
	public List<? extends MediaItem> loadSongs() {
		return RecommendationRepository.getRecommendations();
	}
}
