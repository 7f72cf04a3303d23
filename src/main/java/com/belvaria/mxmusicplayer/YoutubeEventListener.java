/*
 * Feeds page events back into a FloatingVideoPlayer: it writes the owner's playing, position and
 * duration fields and calls the listeners stored there. Times arrive as float seconds and are kept
 * as int milliseconds. Events with no effect on the owner are only logged.
 */
package com.belvaria.mxmusicplayer;

class YoutubeEventListener implements YoutubePlayerListener {
    final FloatingVideoPlayer owner;

    YoutubeEventListener(FloatingVideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onReady() {

        Logger.error("YoutubeListener", "onReady");
    }

    @Override
    public void onStateChange(PlayerState state) {
        Logger.error("YoutubeListener", "onStateChange, state=" + state);
        // playing is updated before the switch, so a listener called below already sees the new
        // value through isPlaying.
        owner.playing = state == PlayerState.PLAYING;
        // Only ENDED, PLAYING and PAUSED reach listeners; other states only clear playing. Only the pause
        // listener is null-checked, so the end, prepared and start listeners must be set before
        // playback.
        switch (state) {
            case ENDED:
                owner.endListener.onCompletion();
                break;
            case PLAYING:
                // These fire once per prepare: a PLAYING event after a pause finds the flag
                // cleared and calls nothing.
                if (owner.autoPlayPending) {
                    owner.autoPlayPending = false;
                    owner.preparedListener.onPrepared();
                    owner.startListener.onStarted();
                }
                break;
            case PAUSED:
                if (owner.pauseListener != null) {
                    owner.pauseListener.onFocusLost();
                }
                break;
        }
    }

    @Override
    public void onPlaybackQualityChange(VideoQuality playbackQuality) {

        Logger.error("YoutubeListener", "onPlaybackQualityChange, playbackQuality=" + playbackQuality);
    }

    @Override
    public void onPlaybackRateChange(double rate) {

        Logger.error("YoutubeListener", "onPlaybackRateChange, rate=" + rate);
    }

    @Override
    public void onError(String error) {
        // errorListener must be set before the page can report an error; it is called before the
        // error is logged.
        owner.errorListener.onPause();
        Logger.error("YoutubeListener", "onError, error=" + error);
    }

    @Override
    public void onApiChange() {

        Logger.error("YoutubeListener", "onApiChange");
    }

    @Override
    public void onVideoProgress(float currentTime, float loadedTime) {
        // The cast truncates, so 2.5 s becomes 2500 ms and 0.0005 s becomes 0.
        owner.currentPosition = (int) (currentTime * 1000);
    }

    @Override
    public void onVideoDuration(float duration) {
        // Uses the same conversion as position, so a 212.5-second video reports 212500.
        owner.duration = (int) (duration * 1000);
        Logger.error("YoutubeListener", "onVideoDuration, duration=" + duration);
    }

    @Override
    public void onVideoId(String id) {

        Logger.error("YoutubeListener", "onVideoId, id=" + id);
    }

    @Override
    public void onVideoTitle(String videoTitle) {

        Logger.error("YoutubeListener", "onVideoTitle, videoTitle=" + videoTitle);
    }

    @Override
    public void onLog(String log) {
        Logger.error("YoutubeListener", "onLog, log=" + log);
    }
}
