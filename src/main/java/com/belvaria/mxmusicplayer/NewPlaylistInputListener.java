/*
 * Passes the text entered in the new-playlist dialog, unchanged and unchecked here, to a
 * CreatePlaylistTask run through TaskRunner.
 */
package com.belvaria.mxmusicplayer;

class NewPlaylistInputListener implements InputCallback {

    final NewPlaylistClickListener owner;

    NewPlaylistInputListener(NewPlaylistClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onInput(AppDialog dialog, CharSequence input) {
        String playlistName = input.toString();
        TaskRunner.execute(new CreatePlaylistTask(this, playlistName));
    }
}
