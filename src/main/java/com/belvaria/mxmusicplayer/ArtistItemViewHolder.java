/*
 * Shows one artist row in a RecyclerView. bind takes the ArtistItem inside an ArtistGroupItem and
 * fills in the title, an "N songs" subtitle and the artwork, then wires the more button. The bound
 * group item stays in a package field so that ArtistMoreClickListener can read it at click time.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Priority;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

public class ArtistItemViewHolder extends BaseItemViewHolder {
  ArtistGroupItem item;

  private ImageView artworkView;
  private ImageView playView;
  private TextView titleView;
  private TextView subTitleView;
  private ImageView moreView;

  /**
   * One listener per holder, created once. It reads item when clicked, so it follows the latest
   * binding.
   */
  private View.OnClickListener  moreListener = new ArtistMoreClickListener(this);

  Context activityContext;

  public ArtistItemViewHolder(Context context, ViewGroup parent) {
    // Reuses the album row layout, so this holder looks up the same view ids as
    // AlbumItemViewHolder.
    super(parent, R.layout.common_album_item);

    this.activityContext = context;
    artworkView = findView(R.id.artwork);
    playView = findView(R.id.play);
    titleView = findView(R.id.title);
    subTitleView = findView(R.id.sub_title);
    moreView = findView(R.id.more);
  }

  @Override
  public void bind(ListItem data, int position) {
    item = (ArtistGroupItem) data;
    ArtistItem artist = (ArtistItem) item.getItem();

    // When there is no artist, the views keep the text and artwork of an earlier binding.
    if (null == artist) return;

    titleView.setText(artist.getTitle());
    subTitleView.setText(artist.getSongCount() + " songs");

    moreView.setOnClickListener(moreListener);

    // The artwork size is the 58dp dimension converted to pixels through the base class context.
    ArtworkLoader.loadArtwork(activityContext, artist, artworkView, Priority.NORMAL,
        context.getResources().getDimensionPixelSize(R.dimen.common_dimens_58dp));
  }

  @Override
  public void recycle() {
  }
}
