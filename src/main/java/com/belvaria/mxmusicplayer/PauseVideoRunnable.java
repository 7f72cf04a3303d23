package com.belvaria.mxmusicplayer;

/**
 * Calls the page's pauseVideo() through a javascript: URL on the owner view.
 */
class PauseVideoRunnable implements Runnable {
    final YoutubePlayerView owner;

    PauseVideoRunnable(YoutubePlayerView innerClass) {
        this.owner = innerClass;
    }

    @Override
    public void run() {
        owner.loadUrl("javascript:pauseVideo()");
    }
}
