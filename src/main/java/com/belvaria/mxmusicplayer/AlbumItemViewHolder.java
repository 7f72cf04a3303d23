/*
 * Shows one album row in a RecyclerView. bind takes the AlbumItem2 inside an AlbumGroupItem and
 * fills in the title, an "N songs" subtitle and the artwork, then wires the more button. The bound
 * group item is kept in a package field so that AlbumMoreClickListener can read it when the button
 * is clicked.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Priority;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

public class AlbumItemViewHolder extends BaseItemViewHolder {
  /**
   * Holds the last bound row. It is set even when the row has no album, so the more listener must
   * check the inner item itself.
   */
  AlbumGroupItem item;

  private ImageView artworkView;
  private ImageView playView;
  private TextView titleView;
  private TextView subTitleView;
  private ImageView moreView;

  /**
   * One listener per holder, created once. It reads item when clicked, so it acts on the latest
   * binding.
   */
  private View.OnClickListener  moreListener = new AlbumMoreClickListener(this);

  Context activityContext;

  public AlbumItemViewHolder(Context context, ViewGroup parent) {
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
    item = (AlbumGroupItem) data;

    AlbumItem2 album = (AlbumItem2) item.getItem();

    // When there is no album, the views keep whatever an earlier binding put in them.
    if (null == album) return;

    titleView.setText(album.getTitle());
    subTitleView.setText(album.getSongCount() + " songs");

    moreView.setOnClickListener(moreListener);

    // The artwork is requested at the 58dp dimension converted to pixels. The resources come from
    // the base class context.
    ArtworkLoader.loadArtwork(activityContext, album, artworkView, Priority.NORMAL,
        context.getResources().getDimensionPixelSize(R.dimen.common_dimens_58dp));
  }

  @Override
  public void recycle() {
  }
}
