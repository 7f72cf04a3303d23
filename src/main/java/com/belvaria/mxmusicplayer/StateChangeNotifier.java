package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class StateChangeNotifier implements Runnable {

	final String state;
	final YouTubePlayerBridge bridge;

	public StateChangeNotifier(YouTubePlayerBridge bridge, String state) {
		this.bridge = bridge;
		this.state = state;
	}

	@Override
	public void run() {
		for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
			// The string goes to onVideoTitle unchanged; no parsing or mapping happens here.
			listener.onVideoTitle(this.state);
		}
	}
}
