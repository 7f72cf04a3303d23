/*
 * SimpleTask holding a playlist card; when run, it removes that playlist through PlaylistDao and
 * posts no event or UI update.
 */
package com.belvaria.mxmusicplayer;

class DeletePlaylistTask extends SimpleTask {

    final CardOperatorListener owner;
    final SmartList card;

    DeletePlaylistTask(CardOperatorListener owner, SmartList card) {
        this.owner = owner;
        this.card = card;
    }

    /**
     * Deletes the playlist whose id the card carries.
     */
    @Override
    public void runTask() {
        PlaylistDao.deletePlaylist(card.getId());
    }
}
