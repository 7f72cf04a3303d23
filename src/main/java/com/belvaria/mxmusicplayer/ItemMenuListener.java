/*
 * On a long press of a song in the main view, shows a TrackOptionsDialog for that song and makes
 * any click on its content close all dialogs.
 */
package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.view.View;

import com.vallaria.musicplayer.main.MainView;

public class ItemMenuListener implements ItemLongClickListener {

    final MainView view;

    public ItemMenuListener(MainView view) {
        this.view = view;
    }

    @Override
    public void onItemLongClick(View view, SmartList list, MediaItem media) {
        // The media must be a SongItem3 and the view's context an Activity, or these casts fail.
        TrackOptionsDialog content = new TrackOptionsDialog(this.view.getContext(), (SongItem3) media);
        new DialogBuilder((Activity) this.view.getContext()).setView(content, false).show();
        content.setClickListener(new DismissClickListener(this));
    }
}
