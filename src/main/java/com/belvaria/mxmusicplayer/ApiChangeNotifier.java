/*
 * Runnable that, each time it runs, calls onApiChange on whichever listeners the bridge's listener
 * wrapper returns at that moment.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class ApiChangeNotifier implements Runnable {

	final YouTubePlayerBridge bridge;

	public ApiChangeNotifier(YouTubePlayerBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		// Notifies each listener through onApiChange; no data is carried.
		for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
			listener.onApiChange();
		}
	}
}
