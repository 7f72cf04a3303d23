/*
 * Row of type 7 that exposes a folder source field and uses its hashCode as its key.
 */
package com.belvaria.mxmusicplayer;

public class FolderItem extends ListItem {
	private PlayListSource folder;

	@Override
	public int getType() {
		return 7;
	}

	@Override
	public String getKey() {
		return "" + hashCode();
	}
	
	public PlayListSource getFolder() {
		return folder;
	}

}
