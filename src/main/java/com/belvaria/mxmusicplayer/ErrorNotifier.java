package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class ErrorNotifier implements Runnable {
	final String error;
	final YouTubePlayerBridge bridge;

	public ErrorNotifier(YouTubePlayerBridge bridge, String error) {
		this.bridge = bridge;
		this.error = error;
	}

	@Override
	public void run() {
		for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
			// Passes the string as is to each listener's onError, even when it is null.
			listener.onError(this.error);
		}
	}
}
