/*
 * Plays a tapped search result by itself: after the label animation, a queue holding only that
 * song is passed to PlayerManager2.playListFrom, with that song as the start.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;
import android.widget.AdapterView;

import com.vallaria.musicplayer.search.SearchAllActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchAllActivity searchActivity;

    public SearchItemClickListener(SearchAllActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The view's context must be a BaseBackgroundActivity and the adapter item a SongItem, as
        // the casts require.
        LabelFlyAnimator.animateLabel((BaseBackgroundActivity) view.getContext(), view);
        List<SongItem3> queue = new ArrayList<>();
        SongItem3 song = ((SongItem) SearchAllActivity.getAdapter(searchActivity).getItem(position)).getSong();
        queue.add(song);
        PlayerManager2.getInstance().playListFrom(queue, song);
    }
}
