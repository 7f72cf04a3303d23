/*
 * Smart list of menu type 2048 for one playlist. The menu item's id is both its title and the
 * playlist name used to load that playlist's songs.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

public class PlaylistSongList extends SmartList {
	public PlaylistSongList(MenuItem2 item) {
		super(2048, item.getId(), item.isShow());
		setTitle(item.getId());
	}

	@Override
	public List<? extends MediaItem> loadSongs() {
		// getId is the playlist name taken from the menu item.
		return SongRepository.getPlaylistSongs(getId());
	}

}
