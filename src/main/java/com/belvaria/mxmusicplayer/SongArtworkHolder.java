/*
 * Binds a large-artwork song tile from a SongItem2, showing title, artist and artwork loaded at
 * the 86dp size. LoadSongsTask produces these items.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Priority;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

public class SongArtworkHolder extends BaseItemViewHolder {

    private Context context;
    private ImageView artworkView;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView menuView;

    private SongItem2 item;
  
    public SongArtworkHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.song_artwork_item);
        this.context = parent.getContext();
        artworkView = (ImageView) findView(R.id.artwork);
        menuView = (ImageView) findView(R.id.menu);
        titleView = (TextView) findView(R.id.title);
        subTitleView = (TextView) findView(R.id.sub_title);
    }

    @Override
    public void bind(ListItem item, int position) {
        this.item = (SongItem2) item;
        SongItem3 song = this.item.getSong();
        // Returns early, touching no view, when the item holds no song.
        if (song == null) {
            return;
        }
        titleView.setText(song.title);
        subTitleView.setText(song.artist);
        // For example, 86dp at a density of 3 requests 258 px.
        ArtworkLoader.loadArtwork(context, song, artworkView, Priority.NORMAL, context
                .getResources().getDimensionPixelSize(R.dimen.common_dimens_86dp));
    }

    @Override
    public void recycle() {
    }
}
