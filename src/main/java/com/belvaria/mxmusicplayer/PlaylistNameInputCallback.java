/*
 * Turns the name typed into the new-playlist dialog into an AddPlaylistTask, with a reload flag
 * derived from the media item being added.
 */
package com.belvaria.mxmusicplayer;

/**
 * Receives the typed name and submits an AddPlaylistTask with it.
 */
class PlaylistNameInputCallback implements InputCallback {

    final AddToNewPlaylistClickListener holder;

    PlaylistNameInputCallback(AddToNewPlaylistClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onInput(AppDialog dialog, CharSequence inputText) {

        // The text is passed on exactly as typed; this method does no trimming and no empty check.
        final String playlistName = inputText.toString();

        // True only for a SongItem3 whose path is an http URL; any other item gives false.
        boolean forceReload = holder.view.item instanceof SongItem3
                && AppUtils.isHttpUrl(((SongItem3) holder.view.item).path);
        AddPlaylistTask task = new AddPlaylistTask(this, playlistName, forceReload);
        TaskRunner.submit(task);
    }

}
