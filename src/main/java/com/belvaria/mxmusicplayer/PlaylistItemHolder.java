/*
 * Binds a song row from an AlbumListItem: title, artist and artwork, with accent colours when this
 * song equals the player's current song.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Priority;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

public class PlaylistItemHolder extends BaseItemViewHolder {

    private Context context;
    private ImageView artworkView;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView playView;

    private AlbumListItem item;

    public PlaylistItemHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.now_playlist_item);
        this.context = parent.getContext();
        artworkView = (ImageView) findView(R.id.artwork);
        playView = (ImageView) findView(R.id.play);
        titleView = (TextView) findView(R.id.title);
        subTitleView = (TextView) findView(R.id.sub_title);
    }

    @Override
    public void bind(ListItem item, int position) {
        this.item = (AlbumListItem) item;
        // getSong must return a SongItem3 or the cast throws.
        SongItem3 song = (SongItem3) this.item.getSong();
        if (song == null) {
            return;
        }
        titleView.setText(song.title);
        subTitleView.setText(song.artist);
        // The match uses equals against PlayerManager2's current song. Both branches set both
        // colours, so a reused row never keeps an earlier highlight.
        if (song.equals(PlayerManager2.getInstance().getCurrentSong())) {
            titleView.setTextColor(context.getResources().getColor(R.color.common_accent_color));
            subTitleView.setTextColor(context.getResources().getColor(R.color.common_subaccent_color));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.common_title_color));
            subTitleView.setTextColor(context.getResources().getColor(R.color.common_subtitle_color));
        }
        // Artwork is requested at the 58dp dimension in pixels, for example 174 at a density of 3.
        ArtworkLoader.loadArtwork(context,song, artworkView, Priority.NORMAL, context
                .getResources().getDimensionPixelSize(R.dimen.common_dimens_58dp));
    }

    @Override
    public void recycle() {
    }

}
