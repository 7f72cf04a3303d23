/*
 * Opens the search screen scoped to the current playlist. At click time it reads the source's type
 * id and name and passes them with a final flag of false.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.playlist.PlayListActivity;
import com.vallaria.musicplayer.search.SearchAllActivity;

public class SearchClickListener2 implements View.OnClickListener {

    final PlayListActivity activity;
    public SearchClickListener2(PlayListActivity playListActivity) {
        this.activity = playListActivity;
    }

    @Override
    public void onClick(View v) {
        SearchAllActivity.start(activity,
                PlayListActivity.getPlayList(activity).getTypeId(),
                PlayListActivity.getPlayList(activity).getName(),
                false);
    }
}
