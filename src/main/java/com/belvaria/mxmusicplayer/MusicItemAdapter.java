/*
 * Backs the RecyclerViews here with a list of ListItem rows whose getType value chooses the holder
 * class. setItems replaces all rows at once, and createHolder maps the type to one of twelve
 * BaseItemViewHolder subclasses. bindHolder binds a row and installs new RowClickListener and
 * RowLongClickListener instances, which route taps to the AdapterView-style listeners stored here.
 * Those listener fields are package-visible because the row listeners read them when a row is
 * pressed.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public class MusicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter; setItems copies references into it, so later changes to the caller's
     * list are not seen.
     */
    private List<ListItem> items = new ArrayList<>();

    private Context context;

    AdapterView.OnItemClickListener itemClickListener;

    AdapterView.OnItemLongClickListener itemLongClickListener;

    public MusicItemAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Clears, adds everything, then redraws all rows; an empty argument leaves the list with no
     * rows.
     */
    public void setItems(List<? extends ListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ListItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the stored element equal to the argument by equals, which can be a different
     * instance, or null when none matches.
     */
    public ListItem findItem(ListItem item) {
        int index = items.indexOf(item);
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * Items not found by equals are ignored; a match redraws just that one position.
     */
    public void refreshItem(ListItem item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type must be one of the values handled in createHolder.
        return items.get(position).getType();
    }

    /**
     * Types 1 to 12 each map to one holder class; any other type leaves holder null, and null is
     * returned.
     */
    public BaseItemViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new SongArtworkHolder(context, parent);
                break;

            case 2:
                holder = new OperatorCardHolder(context, parent);
                break;

            case 3:
                holder = new SongItemHolder(context, parent);
                break;

            case 4:
                holder = new AlbumHolder(context, parent);
                break;

            case 5:
                holder = new ArtistItemViewHolder(context, parent);
                break;

            case 6:
                holder = new AlbumItemViewHolder(context, parent);
                break;

            case 7:
                holder = new PlaylistHeaderHolder(context, parent);
                break;

            case 8:
                holder = new MediaListCardHolder(context, parent);
                break;

            case 9:
                holder = new CollectionItemHolder(context, parent);
                break;

            case 10:
                holder = new PlaylistItemHolder(context, parent);
                break;

            case 11:
                holder = new ThemeItemHolder(context, parent);
                break;

            case 12:
                holder = new TotalSongCountHolder(context, parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseItemViewHolder) holder, position);
    }

    public void bindHolder(BaseItemViewHolder holder, int position) {
        ListItem item = items.get(position);
        holder.bind(item, 0);
        // New listeners are created on every bind. The click listener captures this holder and
        // item, while the long-click listener captures this bind's position.
        holder.itemView.setOnClickListener(new RowClickListener(this, holder, item));
        holder.itemView.setOnLongClickListener(new RowLongClickListener(this, position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((BaseItemViewHolder) holder);
    }

    /**
     * The base adapter hook runs first, then the holder's own recycle.
     */
    public void recycleHolder(BaseItemViewHolder holder) {
        super.onViewRecycled(holder);
        holder.recycle();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

}
