/*
 * Opens PlayListActivity for a main-screen card, passing the card's menu type, id and title.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.main.MainView;
import com.vallaria.musicplayer.playlist.PlayListActivity;

public class PlaylistOpenListener implements ListChangeListener {

    final MainView view;

    public PlaylistOpenListener(MainView view) {
        this.view = view;
    }

    @Override
    public void onListChanged(SmartList item) {
        PlayListActivity.start(view.getContext(), item.getMenuType(), item.getId(), item.getTitle());
    }
}
