/*
 * Maps a quality string to a VideoQuality constant, ignoring case, and passes it to each listener
 * that the bridge's listener wrapper returns.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;

public class QualityChangeNotifier implements Runnable {

	final String quality;
	final YouTubePlayerBridge bridge;

	public QualityChangeNotifier(YouTubePlayerBridge bridge, String quality) {
		this.bridge = bridge;
		this.quality = quality;
	}

	@Override
	public void run() {
		for (YoutubePlayerListener listener : this.bridge.mYoutubeListenerWrapper.getListeners()) {
			// Example: "HD720" maps to HD720. A value that matches none of the seven names, or
			// null (for which equalsIgnoreCase returns false), reaches no listener.
			if ("small".equalsIgnoreCase(this.quality)) {
				listener.onPlaybackQualityChange(VideoQuality.SMALL);
			} else if ("medium".equalsIgnoreCase(this.quality)) {
				listener.onPlaybackQualityChange(VideoQuality.MEDIUM);
			} else if ("large".equalsIgnoreCase(this.quality)) {
				listener.onPlaybackQualityChange(VideoQuality.LARGE);
			} else if ("hd720".equalsIgnoreCase(this.quality)) {
				listener.onPlaybackQualityChange(VideoQuality.HD720);
			} else if ("hd1080".equalsIgnoreCase(this.quality)) {
				listener.onPlaybackQualityChange(VideoQuality.HD1080);
			} else if ("highres".equalsIgnoreCase(this.quality)) {
				listener.onPlaybackQualityChange(VideoQuality.HIGH_RES);
			} else if ("default".equalsIgnoreCase(this.quality)) {
				listener.onPlaybackQualityChange(VideoQuality.DEFAULT);
			}
		}
	}
}
