/*
 * A deferred action that is run against a PlaybackController2 once one is given to it.
 */
package com.belvaria.mxmusicplayer;

public interface PlayerCommand {
    void perform(PlaybackController2 playbackController);
}
