/*
 * Binds a playlist row from a SongListItem that wraps a PlaylistItem, showing the title, "N songs"
 * and artwork, with the overflow button hidden. LoadPlaylistsTask builds these wrappers.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Priority;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

public class CollectionItemHolder extends BaseItemViewHolder {

    private Context context;
    private ImageView artworkView;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView playView;
    private ImageView moreView;

    private SongListItem item;

    public CollectionItemHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.common_album_item);
        // The constructor's context argument is not used; the parent's context drives resources
        // and artwork loading.
        this.context = parent.getContext();
        artworkView = (ImageView) findView(R.id.artwork);
        playView = (ImageView) findView(R.id.play);
        titleView = (TextView) findView(R.id.title);
        subTitleView = (TextView) findView(R.id.sub_title);
        moreView = (ImageView) findView(R.id.more);
    }

    @Override
    public void bind(ListItem item, int position) {

        this.item = (SongListItem) item;
        // getSong must hold a PlaylistItem, otherwise the cast throws ClassCastException.
        PlaylistItem album = (PlaylistItem) this.item.getSong();
        // An empty wrapper returns before any view is touched.
        if (album == null) {
            return;
        }
        titleView.setText(album.getTitle());
        subTitleView.setText(album.getSongCount() + " songs");
        moreView.setVisibility(View.GONE);
        // The requested size is the 58dp dimension converted to whole pixels, for example 174 at a
        // density of 3.
        ArtworkLoader.loadArtwork(context, album, artworkView, Priority.NORMAL, context
                .getResources().getDimensionPixelSize(R.dimen.common_dimens_58dp));
    }

    @Override
    public void recycle() {
    }

}
