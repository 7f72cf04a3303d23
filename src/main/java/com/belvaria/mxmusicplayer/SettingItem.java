/*
 * Row of type 11 that wraps a theme item. Its source id is the theme item's type and its data is
 * the theme item's value; its key is its hashCode.
 */
package com.belvaria.mxmusicplayer;

public class SettingItem extends ListItem {
	private ThemeItem source;
	/**
	 * Set only through setSelected.
	 */
	private boolean selected;
	
	public SettingItem(ThemeItem source) {
		this.source = source;
	}

	@Override
	public String getKey() {
		return "" + hashCode();
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getSourceId() {
		return source.getType();
	}

	public Object getData() {
		return source.getValue();
	}

	public ThemeItem getSource() {
		return source;
	}

	@Override
	public int getType() {
		return 11;
	}

}
