/*
 * Binds a song row from a SongItem: title, artist, artwork, accent colours when the song is the
 * player's current song, and a "more" button. That button opens SongMenuClickListener's options
 * dialog, which is why context and item are package-visible.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Priority;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

public class SongItemHolder extends BaseItemViewHolder {

    Context context;
    private ImageView artworkView;
    private TextView titleView;
    private TextView countView;
    private TextView subTitleView;
    private ImageView playView;
    private ImageView moreView;

    SongItem item;
    private View.OnClickListener menuClickListener = new SongMenuClickListener(this);

    public SongItemHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.common_song_item);
        // The constructor's context is kept instead of the parent's because SongMenuClickListener
        // casts it to Activity.
        this.context = context;
        countView=(TextView)findView(R.id.count);
        artworkView = (ImageView) findView(R.id.artwork);
        playView = (ImageView) findView(R.id.play);
        titleView = (TextView) findView(R.id.title);
        subTitleView = (TextView) findView(R.id.sub_title);
        moreView = (ImageView) findView(R.id.more);
    }

    @Override
    public void bind(ListItem item, int position) {
        this.item = (SongItem) item;
        SongItem3 song = this.item.getSong();
        // A missing song returns before any view is set.
        if (song == null) {
            return;
        }
        titleView.setText(song.title);
        subTitleView.setText(song.artist);
        
        // The match uses equals. Both branches set both colours, so a reused row drops an old
        // highlight.
        if (song.equals(PlayerManager2.getInstance().getCurrentSong())) {
            titleView.setTextColor(context.getResources().getColor(R.color.common_accent_color));
            subTitleView.setTextColor(context.getResources().getColor(R.color.common_subaccent_color));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.common_title_color));
            subTitleView.setTextColor(context.getResources().getColor(R.color.common_subtitle_color));
        }
        // One listener instance is shared across binds. It reads item at click time, so it always
        // acts on the row's latest song.
        moreView.setOnClickListener(menuClickListener);
        ArtworkLoader.loadArtwork(context, song, artworkView, Priority.NORMAL, context
                .getResources().getDimensionPixelSize(R.dimen.common_dimens_58dp));
    }

    @Override
    public void recycle() {
    }

}
