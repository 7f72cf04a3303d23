/*
 * Sets a content view's top margin to the height of the host's title action bar, or to 0 when the
 * launching intent asks for fullscreen content.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class ScrollOffsetRunnable implements Runnable {
	final BaseActionBarActivity host;
	final View view;

	ScrollOffsetRunnable(BaseActionBarActivity host, View view) {
		this.host = host;
		this.view = view;
	}

	@Override
	public void run() {
		boolean fullscreen = host.getIntent().getBooleanExtra("fullscreen_content", false);
		AppUtils.setViewTopMargin(view, !fullscreen ? host.titleActionBar.getHeight() : 0);
	}
}
