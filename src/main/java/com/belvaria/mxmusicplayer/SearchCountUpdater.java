/*
 * Fills the search screen's song, artist, album and folder counters. execute reads the four totals
 * from SongDao into fields, and onComplete writes them into the text views. The fields start at
 * zero, so onComplete shows zeros unless execute ran first; a song total of 12 shows as 12 songs.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.search.SearchAllActivity;

public class SearchCountUpdater extends Task {
    private int albumCount;
    private int artistCount;
    private int folderCount;
    final SearchAllActivity searchActivity;
    private int songCount;

    public SearchCountUpdater(SearchAllActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void execute() {
        songCount = SongDao.getSongCount();
        albumCount = SongDao.getAlbumCount();
        artistCount = SongDao.getArtistCount();
        folderCount = SongDao.getFolderCount();
    }

    @Override
    public void onComplete() {
        SearchAllActivity.getSongNumberView(searchActivity).setText(songCount + " songs");
        SearchAllActivity.getArtistNumberView(searchActivity).setText(artistCount + " artists");
        SearchAllActivity.getAlbumNumberView(searchActivity).setText(albumCount + " albums");
        SearchAllActivity.getFolderNumberView(searchActivity).setText(folderCount + " folders");
    }
}
