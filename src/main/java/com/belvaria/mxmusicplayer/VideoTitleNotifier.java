/*
 * Passes one title string, unchanged and possibly null, to each listener that the bridge's
 * listener wrapper returns, through onVideoTitle.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class VideoTitleNotifier implements Runnable {

	final String title;
	final YouTubePlayerBridge bridge;

	public VideoTitleNotifier(YouTubePlayerBridge bridge, String title) {
		this.bridge = bridge;
		this.title = title;
	}

	@Override
	public void run() {
		for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
			listener.onVideoTitle(this.title);
		}
	}
}
