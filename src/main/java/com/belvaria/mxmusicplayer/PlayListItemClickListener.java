package com.belvaria.mxmusicplayer;

import android.view.View;
import android.widget.AdapterView;

import com.vallaria.musicplayer.playlist.PlayListActivity;

import java.util.List;

public class PlayListItemClickListener implements AdapterView.OnItemClickListener {

    final PlayListActivity activity;
    public PlayListItemClickListener(PlayListActivity playListActivity) {
        this.activity = playListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<? extends MediaItem> items = PlayListActivity.getPlayList(activity).getItems();
        // loadItems appends a count row after the songs, so the adapter has one more row than
        // getItems. A click on that last row is ignored.
        if( position>=items.size() ) {
            return;
        }
        MediaItem item = items.get(position);
        // A song plays with this whole list as its queue. Any other media item opens a nested
        // playlist of this list's child type.
        if( item instanceof SongItem3 ) {
            // play the selected song within this list
            LabelFlyAnimator.animateLabel(activity, view);
            PlayerManager2.getInstance().playListFrom((List<SongItem3>) items, (SongItem3)item);
        } else {
            // other items go into new playlist
            PlayListActivity.start(activity,
                    PlayListActivity.getPlayList(activity).getChildTypeId(),
                    item.getLabel(),
                    item.getTitle());
        }
    }

}
