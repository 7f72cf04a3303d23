/*
 * Updates a YoutubePlayerView's own widgets from page events; events other than ready, state
 * change and error are ignored.
 */
package com.belvaria.mxmusicplayer;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

class PlayerViewListener implements YoutubePlayerListener {
    final YoutubePlayerView owner;

    PlayerViewListener(YoutubePlayerView innerClass) {
        this.owner = innerClass;
    }

    @Override
    public void onReady() {
        // ready is set before flushQueue is called on the owner.
        owner.ready = true;
        owner.flushQueue();
    }

    @Override
    public void onStateChange(PlayerState state) {
        // Only PLAYING has an effect here: the volume goes to 100 and the progress container is
        // hidden. Other states leave the views as they are.
        if (state == PlayerState.PLAYING) {
            owner.setVolume(100);
            owner.progressContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onError(String error) {
        // On error the progress container and the placeholder are shown and the loading indicator
        // is hidden.
        owner.progressContainer.setVisibility(VISIBLE);
        owner.loadingIndicator.setVisibility(GONE);
        owner.placeholder.setVisibility(VISIBLE);
    }

    @Override
    public void onPlaybackQualityChange(VideoQuality playbackQuality) {

    }

    @Override
    public void onPlaybackRateChange(double rate) {

    }

    @Override
    public void onApiChange() {

    }

    @Override
    public void onVideoProgress(float currentTime, float loadedTime) {

    }

    @Override
    public void onVideoDuration(float duration) {

    }

    @Override
    public void onVideoId(String id) {

    }

    @Override
    public void onVideoTitle(String videoTitle) {

    }

    @Override
    public void onLog(String log) {

    }
}
