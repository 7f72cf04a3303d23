package com.belvaria.mxmusicplayer;

/**
 * Playback operations on one player instance.
 */
interface PlaybackControls {

    void setDataSource(String filePath);

    void setAudioStreamType(int streamMusic);

    void prepare();

    void seekTo(int i);

    void setLooping(int maxVolume);

    void reset();

    void setVolume(int i);

    void start();

    void pause();

    void release();
}
