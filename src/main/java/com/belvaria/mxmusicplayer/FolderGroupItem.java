/*
 * Row of type 4 that wraps one media item and uses that item's secondary key as its key; a null
 * item makes getKey throw.
 */
package com.belvaria.mxmusicplayer;

public class FolderGroupItem extends ListItem {
	private MediaItem item;
	
	public FolderGroupItem(MediaItem item) {
		this.item = item;
	}
	
	public MediaItem getItem() {
		return item;
	}

	@Override
	public int getType() {
		return 4;
	}

	@Override
	public String getKey() {
		return item.getSecondaryKey();
	}
}
