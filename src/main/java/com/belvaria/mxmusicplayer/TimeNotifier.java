package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class TimeNotifier implements Runnable {

	final String time;
	final YouTubePlayerBridge bridge;

	public TimeNotifier(YouTubePlayerBridge bridge, String time) {
		this.bridge = bridge;
		this.time = time;
	}

	@Override
	public void run() {
		double result = 0.0;
		try {
			// Parsed before the loop, so a non-numeric time reaches no listener and only prints a
			// stack trace.
			result = Double.parseDouble(this.time);

			for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
				listener.onPlaybackRateChange(result);
			}
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
	}
}
