/*
 * Shows one SmartList as a titled card with a horizontal strip of songs. bind stores the list,
 * picks a provisional title based on whether the adapter still holds rows, then submits a
 * LoadSongsTask. That task fills songAdapter and calls showEmptyAltTitle or showNormalTitle. Row
 * clicks, long clicks and the "more" button are forwarded to listeners held by the SmartList, so
 * item and songAdapter are shared with the task and those listeners.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

public class MediaListCardHolder extends BaseItemViewHolder {

    private Context context;
    private TextView titleView;

    private RecyclerView recyclerView;

    /**
     * Created once per holder, so after the holder is rebound to another SmartList it still shows
     * the previous list's rows until the new LoadSongsTask completes.
     */
    MusicItemAdapter songAdapter;
    private TextView moreView;

    SmartList item;

    private View.OnClickListener moreListener = new MediaListMoreClickListener(this);

    public MediaListCardHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.common_media_list_card);
        this.context = parent.getContext();
        titleView = (TextView) findView(R.id.title);
        recyclerView = (RecyclerView) findView(R.id.main_song_recycleview);
        moreView = (TextView) findView(R.id.more);

        LinearItemDecoration decoration = new LinearItemDecoration(this.context);
        decoration.setOrientation(LinearItemDecoration.HORIZONTAL);
        recyclerView.addItemDecoration(decoration);
        songAdapter = new MusicItemAdapter(this.context);
        recyclerView.setAdapter(songAdapter);
        songAdapter.setOnItemClickListener(new MediaListItemClickListener(this));
        songAdapter.setOnItemLongClickListener(new MediaListItemLongClickListener(this));
    }

    @Override
    public void bind(ListItem item, int position) {
        this.item = (SmartList) item;
        titleView.setText(this.item.getTitle());
        moreView.setOnClickListener(moreListener);
        // Before loading, an empty adapter shows the short title with "more" hidden; otherwise it
        // shows the full title with "more" visible.
        if (songAdapter.getItemCount() == 0) {
            showEmptyTitle();
        } else {
            showNormalTitle();
        }
        // exchangeEnabled(false) reads and clears the reload flag that MainViewLoader sets, which
        // decides whether the task reloads even when songs are already cached.
        loadSongs(this.item.exchangeEnabled(false));
    }

    private void showEmptyTitle() {
        moreView.setVisibility(View.INVISIBLE);
        titleView.setText(item.getShortTitle());
    }

    /**
     * Used by LoadSongsTask when loading produced no songs: hides "more" and shows the subtitle
     * instead of the title.
     */
    final void showEmptyAltTitle() {
        moreView.setVisibility(View.INVISIBLE);
        titleView.setText(item.getSubtitle());
    }

    final void showNormalTitle() {
        moreView.setVisibility(View.VISIBLE);
        titleView.setText(item.getTitle());
    }

    private void loadSongs(boolean forceReload) {
        LoadSongsTask task = new LoadSongsTask(this, forceReload);
        TaskRunner.submit(task);
    }

    /**
     * Fits four items across the screen after subtracting the 64dp dimension. For example, a 1080
     * px screen with the dimension at 192 px gives (1080 - 192) / 4 = 222 px, truncated to int.
     */
    final int computeItemWidth() {
        return (int) ((AppUtils.getScreenWidth(context) - context.getResources().getDimension(
                R.dimen.common_dimens_64dp)) / 4f);
    }

    @Override
    public void recycle() {
    }

}
