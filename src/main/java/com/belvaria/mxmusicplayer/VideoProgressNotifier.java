/*
 * When run, typically after being posted, this sends one progress sample to every listener held by
 * the bridge's listener wrapper.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class VideoProgressNotifier implements Runnable {

	final float currentTime;
	final float loadedTime;
	final YouTubePlayerBridge bridge;

	public VideoProgressNotifier(YouTubePlayerBridge bridge, float currentTime, float loadedTime) {
		this.bridge = bridge;
		this.currentTime = currentTime;
		this.loadedTime = loadedTime;
	}

	@Override
	public void run() {
		// The listener list is read when run executes, not when the object is built.
		for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
			// Both floats pass through unchanged, currentTime then loadedTime, to each listener's
			// onVideoProgress.
			listener.onVideoProgress(this.currentTime, this.loadedTime);
		}
	}
}
