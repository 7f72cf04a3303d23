/*
 * A Runnable that hands one log message to each listener the bridge's listener wrapper returns at
 * the time it runs.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class LogNotifier implements Runnable {

	final String message;
	final YouTubePlayerBridge bridge;

	public LogNotifier(YouTubePlayerBridge bridge, String message) {
		this.bridge = bridge;
		this.message = message;
	}

	@Override
	public void run() {
		// Listeners are read when run executes, not when the notifier is built.
		for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
			listener.onLog(this.message.toString());
		}
	}
}
