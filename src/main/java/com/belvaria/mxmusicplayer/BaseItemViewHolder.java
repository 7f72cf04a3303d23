/*
 * Base class for RecyclerView rows. The constructor inflates the layout with the parent's context
 * without attaching it. Subclasses look up their child views with findView and fill them in bind.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {
  protected Context context;
  protected View itemView;

  public BaseItemViewHolder(ViewGroup parent, int resourceId) {
    // Passing false leaves attaching to RecyclerView, which needs the view unattached when it is
    // handed over.
    this(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false));
  }

  private BaseItemViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;
    this.itemView = itemView;
  }

  /**
   * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException where
   * the result is used.
   */
  public final <T extends View> T findView(int id) {
    return (T) itemView.findViewById(id);
  }

  public abstract void bind(ListItem data, int position);
  public abstract void recycle();
}
