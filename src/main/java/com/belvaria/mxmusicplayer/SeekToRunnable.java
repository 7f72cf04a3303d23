/*
 * Runnable that seeks the owner's page by running seekTo with the float seconds, so 12.5f gives
 * seekTo(12.5).
 */
package com.belvaria.mxmusicplayer;

class SeekToRunnable implements Runnable {

    final YoutubePlayerView owner;

    final float seconds;

    SeekToRunnable(YoutubePlayerView innerClass, float seconds) {
        this.owner = innerClass;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        owner.loadUrl("javascript:seekTo(" + this.seconds + ")");
    }
}
