/*
 * Row of type 1 that wraps a SongItem3 together with a width and uses the song's secondary key as
 * its key.
 */
package com.belvaria.mxmusicplayer;

public class SongItem2 extends ListItem {
	private SongItem3 song;
	private int width;
	
	public SongItem2(SongItem3 song, int width) {
		this.song = song;
		this.width = width;
	}

	@Override
	public int getType() {
		return 1;
	}
	
	public SongItem3 getSong(){
		return song;
	}

	@Override
	public String getKey() {
		return song.getSecondaryKey();
	}
}
