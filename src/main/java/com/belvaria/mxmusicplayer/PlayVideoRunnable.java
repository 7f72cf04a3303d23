package com.belvaria.mxmusicplayer;

/**
 * Calls the page's playVideo() through a javascript: URL on the owner view.
 */
class PlayVideoRunnable implements Runnable {
    final YoutubePlayerView owner;

    PlayVideoRunnable(YoutubePlayerView innerClass) {
        this.owner = innerClass;
    }

    @Override
    public void run() {
        owner.loadUrl("javascript:playVideo()");
    }
}
