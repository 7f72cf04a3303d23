/*
 * Package-private set of playback commands, including position and duration setters;
 * MediaPlayerController does not implement it.
 */
package com.belvaria.mxmusicplayer;

interface PlaybackControls {

    void setDataSource(String filePath);

    void setVolume(int volume);

    void prepare();

    void seekTo(int i);

    void setPosition(int position);

    void reset();

    void setDuration(int duration);

    void start();

    void pause();

    void release();
}
