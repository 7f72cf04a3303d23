package com.belvaria.mxmusicplayer;

import android.text.TextUtils;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class VolumeNotifier implements Runnable {

	final String volume;
	final YouTubePlayerBridge bridge;

	public VolumeNotifier(YouTubePlayerBridge bridge, String volume) {
		this.bridge = bridge;
		this.volume = volume;
	}

	@Override
	public void run() {
		float result = 0;
		try {
			// Null or empty becomes "0", so listeners receive 0.0. Other non-numeric text reaches
			// no listener and only prints a stack trace.
			String tmpVolume = TextUtils.isEmpty(volume) ? "0" : volume;
			result = Float.parseFloat(tmpVolume);
			for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
				listener.onVideoDuration(result);
			}
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
	}
}
