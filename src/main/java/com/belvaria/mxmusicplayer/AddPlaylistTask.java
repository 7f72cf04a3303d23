/*
 * Ensures a playlist with the given name exists, creating it with priority 2 or 0 by the flag,
 * then calls addToPlaylist with the name on the owner's view, registers a menu card for it and
 * posts a creation event.
 */
package com.belvaria.mxmusicplayer;

class AddPlaylistTask extends SimpleTask {

    final PlaylistNameInputCallback owner;
    final String cacheKey;
    final boolean highPriority;

    AddPlaylistTask(PlaylistNameInputCallback callback, String key, boolean priority) {
        this.owner = callback;
        this.cacheKey = key;
        this.highPriority = priority;
    }

    @Override
    public void runTask() {
        if (!PlaylistDao.playlistExists(cacheKey)) {
            int priority = highPriority ? 2 : 0;
            PlaylistDao.addPlaylist(cacheKey, priority);
        }

        owner.holder.view.addToPlaylist(cacheKey);
        MenuItem2 item = new MenuItem2(2048, cacheKey);
        CardStore.getInstance().addCard(item);

        AppEventBus.getInstance().post(new PlaylistCreatedEvent());
    }
}
