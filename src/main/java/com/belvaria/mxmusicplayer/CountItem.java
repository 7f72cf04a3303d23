package com.belvaria.mxmusicplayer;

/**
 * Row of type 12 that holds a resource id, keyed by hashCode.
 */
public class CountItem extends ListItem {
	private int resId;
	
	public CountItem(int resId) {
		this.resId = resId;
	}
	
	public int getResId() {
		return resId;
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
