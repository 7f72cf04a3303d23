/*
 * Runnable that starts or resumes playback by running playVideo() on the owner's page.
 */
package com.belvaria.mxmusicplayer;

class PlayVideoRunnable implements Runnable {
    final YoutubePlayerView owner;

    PlayVideoRunnable(YoutubePlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadUrl("javascript:playVideo()");
    }
}
