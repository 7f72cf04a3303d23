/*
 * A view showing the current playlist in a RecyclerView. On creation it inflates its layout, sets
 * up the adapter and click listener, and submits a PlaylistLoadTask. While attached to a window it
 * is registered on the app event bus, so song-change pairs redraw the affected rows on the main
 * thread.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.vallaria.musicplayer.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaylistView extends RelativeLayout {
    /**
     * Package-visible so that PlaylistLoadTask and PlaylistItemClickListener can reach the list
     * and its adapter.
     */
    RecyclerView recyclerView;
    MusicItemAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener = new PlaylistItemClickListener(this);

    public PlaylistView(Context context) {
        this(context, null);
    }

    public PlaylistView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaylistView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.current_playlist, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        LinearItemDecoration itemDecoration = new LinearItemDecoration(getContext());
        itemDecoration.setOrientation(LinearItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new MusicItemAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        // Loading starts from the constructor, so the adapter must exist before the task is
        // submitted.
        loadPlaylist();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistering in onDetachedFromWindow, so events are
        // received only while the view is attached.
        AppEventBus.getInstance().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SongPair pair) {
        if (adapter != null) {
            // The pair holds the song played before (first) and the new song (second); both rows
            // are redrawn.
            adapter.refreshItem(new AlbumListItem(pair.getSecond()));
            adapter.refreshItem(new AlbumListItem(pair.getFirst()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        AppEventBus.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    private void loadPlaylist() {
        TaskRunner.submit(new PlaylistLoadTask(this));
    }
}
