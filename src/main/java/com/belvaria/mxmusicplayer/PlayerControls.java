/*
 * Player operations that MediaPlayerController implements: prepare a source, register one listener
 * of each kind, control playback and query state. Volume is an int that the controller reads as 0
 * to 100, and positions are in milliseconds.
 */
package com.belvaria.mxmusicplayer;

import android.view.ViewGroup;

public interface PlayerControls {
    void prepare(String dataSource, boolean prepareAsync);

    void attachToView(ViewGroup view);

    void setPreparedListener(PreparedListener preparedListener);

    void setStartListener(StartListener startListener);

    void setStateListener(FocusLossListener stateListener);

    void setCompletionListener(CompletionListener completionListener);

    void setErrorListener(PauseListener errorListener);

    void setSeekListener(SeekCompleteListener seekListener);

    void start();

    void pause();

    void stop();

    void reset();

    void seekTo(int positionMs);

    void setVolume(int volume);

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void release();
}
