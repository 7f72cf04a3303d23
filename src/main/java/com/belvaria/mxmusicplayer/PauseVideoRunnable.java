/*
 * Runnable that tells the owner's player page to pause by running pauseVideo() through loadUrl.
 */
package com.belvaria.mxmusicplayer;

class PauseVideoRunnable implements Runnable {
    final YoutubePlayerView owner;

    PauseVideoRunnable(YoutubePlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadUrl("javascript:pauseVideo()");
    }
}
