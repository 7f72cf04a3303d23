/*
 * Runnable that sets the page volume through a setVolume JavaScript call, so volume 100 gives
 * setVolume(100).
 */
package com.belvaria.mxmusicplayer;

class SetVolumeRunnable implements Runnable {

    final YoutubePlayerView owner;

    final int volume;

    SetVolumeRunnable(YoutubePlayerView owner, int volume) {
        this.owner = owner;
        this.volume = volume;
    }

    @Override
    public void run() {
        owner.loadUrl("javascript:setVolume(" + this.volume + ")");
    }
}
