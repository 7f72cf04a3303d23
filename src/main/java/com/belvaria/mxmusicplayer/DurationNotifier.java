/*
 * Parses a duration string and passes the result as a float to each listener that the bridge's
 * listener wrapper returns.
 */
package com.belvaria.mxmusicplayer;

import android.text.TextUtils;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class DurationNotifier implements Runnable {

	final String duration;
	final YouTubePlayerBridge bridge;

	public DurationNotifier(YouTubePlayerBridge bridge, String duration) {
		this.bridge = bridge;
		this.duration = duration;
	}

	@Override
	public void run() {
		float result = 0;
		try {
			// Null or empty becomes "0", so listeners get 0.0. A non-numeric value throws before
			// the loop and reaches no listener.
			String durationText = TextUtils.isEmpty(duration) ? "0" : duration;
			result = Float.parseFloat(durationText);
			for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
				listener.onVideoDuration(result);
			}
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
	}
}
