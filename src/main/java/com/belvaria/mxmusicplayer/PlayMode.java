/*
 * Lists the play modes with fixed integer codes that can be saved and read back. fromCode maps any
 * code outside 0 to 3 back to LIST.
 */
package com.belvaria.mxmusicplayer;

public enum PlayMode {
    LIST(0),
    LIST_REPEAT(1),
    SONG_REPEAT(2),
    SHUFFLE(3);

    /**
     * Ordered by code, so a code in range works as an index into this array.
     */
    private static PlayMode[] modeOrder = new PlayMode[]{LIST, LIST_REPEAT, SONG_REPEAT, SHUFFLE};
    private int code;

    public static PlayMode[] copyValues() {
        return values().clone();
    }

    private PlayMode(int init) {
        this.code = init;
    }

    public int getCode() {
        return this.code;
    }

    public static PlayMode fromCode(int code) {
        return (code < LIST.getCode() || code > SHUFFLE.getCode()) ? LIST : modeOrder[code];
    }
}
