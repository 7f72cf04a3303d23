/*
 * On a song click in the main view, animates a label from the clicked view and starts playing the
 * card's songs from the clicked one.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.main.MainView;

import java.util.List;

public class ItemMoreListener implements ItemClickListener {

    final MainView view;

    public ItemMoreListener(MainView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View view, SmartList list, MediaItem media) {
        LabelFlyAnimator.animateLabel((BaseBackgroundActivity) this.view.getContext(), view);
        // Unchecked cast: every song the list returns must be a SongItem3.
        List<SongItem3> songs = (List) list.getSongs();
        PlayerManager2.getInstance().playListFrom(songs, (SongItem3) media);
    }
}
