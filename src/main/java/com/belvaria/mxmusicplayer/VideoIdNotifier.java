/*
 * Passes one video id string, unchanged and possibly null, to each listener that the bridge's
 * listener wrapper returns, through onVideoId.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class VideoIdNotifier implements Runnable {

	final String videoId;
	final YouTubePlayerBridge bridge;

	public VideoIdNotifier(YouTubePlayerBridge bridge, String videoId) {
		this.bridge = bridge;
		this.videoId = videoId;
	}

	@Override
	public void run() {
		for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
			listener.onVideoId(this.videoId);
		}
	}
}
