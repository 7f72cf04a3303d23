/*
 * Binds a playlist header from a FolderItem and shows how many entries its PlayListSource holds.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

import java.util.List;

public class PlaylistHeaderHolder extends BaseItemViewHolder {

    private FolderItem item;
    private Context context;
    private TextView titleView;
    private TextView countView;

    public PlaylistHeaderHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.playlist_header);
        this.context = parent.getContext();
        titleView = (TextView) findView(R.id.title);
        countView = (TextView) findView(R.id.song_count);
    }

    private PlayListSource album;

    @Override
    public void bind(ListItem item, int position) {
        this.item = (FolderItem) item;
        album = this.item.getFolder();
        List songs = album.getItems();
        // A null or empty list returns without setting the count, so countView keeps whatever text
        // it already had.
        if (songs == null || songs.size() == 0) {
            return;
        }
        // For example, 25 entries show "25 songs".
        countView.setText(songs.size() + " songs");
    }

    @Override
    public void recycle() {
    }

}
