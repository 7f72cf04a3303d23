/*
 * Row of type 9 that wraps a media item and uses its title as its key, so two rows with the same
 * title share a key.
 */
package com.belvaria.mxmusicplayer;

public class SongListItem extends ListItem {
	private MediaItem song;
	
	public SongListItem(MediaItem song) {
		this.song = song;
	}
	
	public MediaItem getSong() {
		return song;
	}

	@Override
	public String getKey() {
		return song.getTitle();
	}

	@Override
	public int getType() {
		return 9;
	}

}
