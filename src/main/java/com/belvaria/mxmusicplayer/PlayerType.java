/*
 * The two kinds of player that PlayerManager chooses between by URL and uses as its map keys.
 */
package com.belvaria.mxmusicplayer;

public enum PlayerType {

    NativePlayer,
    YoutubePlayer;

    public static PlayerType[] copyValues() {
        return PlayerType.values().clone();
    }
}
