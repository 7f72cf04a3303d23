/*
 * Maps player state callbacks onto the action bar's artwork animation: onPlay starts the artwork
 * view's drawing and onPause, onStop and onComplete stop it. The two flagged callbacks first
 * reload the artwork and then start drawing, the pause one included.
 */
package com.belvaria.mxmusicplayer;

class PlaybackStateListener3 implements PlayStateListener {

    final BaseActionBar owner;

    PlaybackStateListener3(BaseActionBar view) {
        this.owner = view;
    }

    @Override
    public void onPlay() {
        owner.artworkView.startDrawing();
    }

    @Override
    public void onPlayWithFlag(boolean wasPlaying) {
        owner.refreshArtwork();
        owner.artworkView.startDrawing();
    }

    @Override
    public void onPauseWithFlag(boolean wasPlaying) {
        owner.refreshArtwork();
        owner.artworkView.startDrawing();
    }

    @Override
    public void onPause() {
        owner.artworkView.stopDrawing();
    }

    @Override
    public void onStop() {
        owner.artworkView.stopDrawing();
    }

    @Override
    public void onComplete() {
        owner.artworkView.stopDrawing();
    }
}
