package com.belvaria.mxmusicplayer;

public class AlbumListItem extends ListItem {
	private MediaItem song;
	
	public AlbumListItem(MediaItem song) {
		this.song = song;
	}
	
	public MediaItem getSong() {
		return song;
	}

	@Override
	public boolean equals(Object obj) {
		// Two items are equal only if both wrap equal songs and have the same row type. An item
		// with a null song, null or a row of another class equals nothing.
		if (!(obj instanceof AlbumListItem)) return false;
		AlbumListItem item = (AlbumListItem)obj;
		return song != null && song.equals(item.getSong()) && getType() == item.getType();
	}
	
	@Override
	public String getKey() {
		// Row of type 10, keyed by the song's secondary key.
		return song.getSecondaryKey();
	}

	@Override
	public int getType() {
		return 10;
	}

}
