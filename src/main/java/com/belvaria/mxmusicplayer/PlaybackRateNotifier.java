package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class PlaybackRateNotifier implements Runnable {

	final String rate;
	final YouTubePlayerBridge bridge;

	public PlaybackRateNotifier(YouTubePlayerBridge bridge, String rate) {
		this.bridge = bridge;
		this.rate = rate;
	}

	@Override
	public void run() {
		double result = 0.0;
		try {
			// Parsed before the loop, so a non-numeric rate reaches no listener and only prints a
			// stack trace.
			result = Double.parseDouble(this.rate);

			for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
				listener.onPlaybackRateChange(result);
			}
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
	}
}
