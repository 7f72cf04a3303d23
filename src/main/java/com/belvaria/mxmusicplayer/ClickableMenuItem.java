/*
 * Menu row of row type 2 that holds a click listener set by its owner. Its key is its hashCode as
 * a decimal string.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

public class ClickableMenuItem extends MenuItem2 {
	private View.OnClickListener clickListener;
	
	@Override
	public int getType() {
		return 2;
	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public String getKey() {
		return "" + hashCode();
	}

}
