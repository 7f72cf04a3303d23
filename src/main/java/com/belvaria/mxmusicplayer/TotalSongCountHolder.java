/*
 * Binds a single line showing the total song count from a CountItem, formatted through a string
 * resource.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

public class TotalSongCountHolder extends BaseItemViewHolder {

    private CountItem item;
    private Context context;
    private TextView countView;

    public TotalSongCountHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.total_song_count);
        // getString in bind resolves the format string against this passed-in context.
        this.context = context;
        countView = (TextView) findView(R.id.songCount);
    }

    @Override
    public void bind(ListItem item, int position) {
        this.item = (CountItem) item;
        // The value from getCount is passed as the format argument of total_song_count.
        countView.setText(context.getString(R.string.total_song_count, this.item.getCount()));
    }

    @Override
    public void recycle() {

    }

}
