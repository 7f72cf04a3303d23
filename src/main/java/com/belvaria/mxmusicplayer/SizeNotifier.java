package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class SizeNotifier implements Runnable {

	final float first;
	final float second;
	final YouTubePlayerBridge bridge;

	public SizeNotifier(YouTubePlayerBridge bridge, float first, float second) {
		this.bridge = bridge;
		this.first = first;
		this.second = second;
	}

	@Override
	public void run() {
		for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
			// Both floats pass through unchanged, first then second, to each listener's
			// onVideoProgress.
			listener.onVideoProgress(this.first, this.second);
		}
	}
}
