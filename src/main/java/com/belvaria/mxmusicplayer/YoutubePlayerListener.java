/*
 * Events from the embedded player page. PlayerViewListener and YoutubeEventListener implement it,
 * and progress and duration times arrive in seconds.
 */
package com.belvaria.mxmusicplayer;

public interface YoutubePlayerListener {
    void onReady();

    void onStateChange(PlayerState state);

    void onPlaybackQualityChange(VideoQuality playbackQuality);

    void onPlaybackRateChange(double rate);

    void onError(String error);

    void onApiChange();

    void onVideoProgress(float currentTime, float loadedTime);

    void onVideoDuration(float duration);

    void onVideoId(String id);

    void onVideoTitle(String videoTitle);

    void onLog(String log);
}
