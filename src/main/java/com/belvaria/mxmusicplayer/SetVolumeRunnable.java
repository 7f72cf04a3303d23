package com.belvaria.mxmusicplayer;

/**
 * Calls the page's setVolume with the integer unchanged. No range is enforced here.
 */
class SetVolumeRunnable implements Runnable {

    final YoutubePlayerView owner;

    final int volume;

    SetVolumeRunnable(YoutubePlayerView innerClass, int volume) {
        this.owner = innerClass;
        this.volume = volume;
    }

    @Override
    public void run() {
        owner.loadUrl("javascript:setVolume(" + this.volume + ")");
    }
}
