package com.belvaria.mxmusicplayer;

/**
 * Tracks playback state internally.
 */
class PlaybackState implements PlaybackControls {
    private String url;
    private boolean playing;
    private boolean loaded;

    private int position;
    private int duration;
    private int volume;

    public boolean isPlaying() {
        return playing;
    }

    public int getPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public int getVolume() {
        return this.volume;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public void setDataSource(String url) {
        // Playing and loaded start true only when AppUtils.isHttpUrl(url) holds; otherwise they wait
        // for onPrepared.
        playing = AppUtils.isHttpUrl(url);
        loaded = AppUtils.isHttpUrl(url);
        position = 0;
        this.url = url;
    }

    @Override
    public void setDuration(int duration) {
        // Called from onPrepared with the player's duration. This always sets loaded and zeroes
        // position.
        playing = AppUtils.isHttpUrl(this.url);
        loaded = true;
        position = 0;
        this.duration = duration;
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void setPosition(int position) {
        // Receives the position that PlaybackController.setPosition seeks to.
        this.position = position;
    }

    @Override
    public void seekTo(int position) {
        this.position = position;
    }

    @Override
    public void setVolume(int volume) {
        // Receives the volume from PlaybackController.setVolume, which getVolume returns.
        this.volume = volume;
    }

    @Override
    public void prepare() {
        playing = false;
        // Completion parks the position at the end: a duration of 180000 reads back as position
        // 180000.
        position = duration;
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
        // Leaves url, position and duration untouched.
        playing = false;
        loaded = false;
    }
}
