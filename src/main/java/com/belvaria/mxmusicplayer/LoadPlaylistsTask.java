/*
 * Fetches playlists in execute, then in onComplete wraps each one in a SongListItem and replaces
 * the rows of the AddToPlaylistView's adapter.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;
import java.util.List;

class LoadPlaylistsTask extends Task {

	final AddToPlaylistView view;

	final boolean forceReload;

	private List<PlaylistItem> playlists = new ArrayList<PlaylistItem>();

	LoadPlaylistsTask(AddToPlaylistView view, boolean forceReload) {
		this.view = view;
		this.forceReload = forceReload;
	}

	@Override
	public void execute() {
		// forceReload selects source 2, otherwise source 0, as PlaylistDao interprets them.
		playlists = PlaylistDao.getPlaylistsBySource(forceReload ? 2 : 0);
	}

	@Override
	public void onComplete() {

		// Sized to the playlist count; an empty result clears the adapter's rows.
		List<ListItem> playlistItems = new ArrayList<ListItem>(playlists.size());
		for (PlaylistItem playlist : playlists) {
			playlistItems.add(new SongListItem(playlist));
		}

		view.adapter.setItems(playlistItems);
	}
}
