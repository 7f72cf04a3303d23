/*
 * Fills a playlist screen's adapter from its PlayListSource. execute picks the rows. onComplete
 * either hands those rows to the adapter or asks the activity to reload when there are none.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.playlist.PlayListActivity;

import java.util.List;

public class PlayListLoadTask extends Task {

    final PlayListActivity activity;
    final boolean showAll;
    /**
     * Stays null when no branch in execute assigns it.
     */
    List<ListItem> songs;

    public PlayListLoadTask(PlayListActivity playListActivity, boolean justShowAll) {
        this.activity = playListActivity;
        this.showAll = justShowAll;
    }

    @Override
    public void execute() {
        // showAll forces the full list regardless of what the adapter already holds.
        if( showAll ) {
            // only show all items
            songs = (List<ListItem>) PlayListActivity.getPlayList(activity).loadItems();
        } else {
            // When not showing all and the adapter already has rows, songs stays null, and
            // onComplete takes the reload path.
            if( PlayListActivity.getAdapter(activity).getItemCount()==0 ) {
                // first time load
                songs = (List<ListItem>) PlayListActivity.getPlayList(activity).getFeaturedItems();
                // A source with null or no featured rows, as every song source here has, falls
                // back to the full list.
                if( songs==null || songs.size()==0 ) {
                    // showAll
                    songs = (List<ListItem>) PlayListActivity.getPlayList(activity).loadItems();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        // An empty full list also leads to a reload rather than to an empty adapter.
        if( songs==null || songs.size()==0 ) {
            PlayListActivity.reload(activity);
        } else {
            PlayListActivity.getAdapter(activity).setItems(songs);
        }
    }
}
