package com.belvaria.mxmusicplayer;

/**
 * Row of type 12 that holds a song count, keyed by hashCode.
 */
public class CountItem extends ListItem {
	private int count;
	
	public CountItem(int count) {
		this.count = count;
	}
	
	public int getCount() {
		return count;
	}

	@Override
	public int getType() {
		return 12;
	}

	@Override
	public String getKey() {
		return "" + hashCode();
	}

}
