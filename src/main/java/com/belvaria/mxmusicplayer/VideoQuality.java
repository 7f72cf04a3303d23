/*
 * Playback quality levels passed to onPlaybackQualityChange; YoutubeEventListener only logs them.
 */
package com.belvaria.mxmusicplayer;

public enum VideoQuality {
    SMALL,
    MEDIUM,
    LARGE,
    HD720,
    HD1080,
    HIGH_RES,
    DEFAULT
}
