package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class ReadyNotifier implements Runnable {

	final YouTubePlayerBridge bridge;

	public ReadyNotifier(YouTubePlayerBridge bridge) {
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
