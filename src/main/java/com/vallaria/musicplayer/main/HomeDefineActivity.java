/*
 * Lets the user manage home cards in a drag-sortable list and start a new playlist. onCreate
 * inflates the layout, then initViews builds the adapter and attaches the drop, title-bar home and
 * new-playlist listeners, then loadCards queues a HomeCardLoader on TaskRunner. Because initViews
 * runs first, the adapter already exists when the load task is queued. The static accessors give
 * listener and loader classes, each built with this activity, access to its private callback and
 * adapter, and a way to queue the load again.
 */
package com.vallaria.musicplayer.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvaria.mxmusicplayer.TaskRunner;
import com.belvaria.mxmusicplayer.BaseActionBarActivity;
import com.belvaria.mxmusicplayer.ListChangeListener;
import com.belvaria.mxmusicplayer.HomeCardLoader;
import com.belvaria.mxmusicplayer.CardMoveListener;
import com.belvaria.mxmusicplayer.NewPlaylistClickListener;
import com.belvaria.mxmusicplayer.CardOperatorListener;
import com.belvaria.mxmusicplayer.FinishClickListener;
import com.belvaria.mxmusicplayer.CardListAdapter;
import com.belvaria.mxmusicplayer.PlaybackController2;
import com.mobeta.android.dslv.DragSortListView;
import com.vallaria.musicplayer.R;

/**
 * filename: HomeDefineActivity
 */
public class HomeDefineActivity extends BaseActionBarActivity {
    private DragSortListView listView;
    private CardListAdapter adapter;
    /**
     * Listener fields are initialised before onCreate runs, so each one is already non-null when
     * initViews attaches it.
     */
    private DragSortListView.DropListener dragListener = new CardMoveListener(this);
    private View.OnClickListener newPlaylistClickListener = new NewPlaylistClickListener(this);
    private ListChangeListener callback = new CardOperatorListener(this);
    private View newPlaylistButton;
    private View.OnClickListener navigationClickListener = new FinishClickListener(this);


    public static ListChangeListener getCallback(HomeDefineActivity activity) {
        return activity.callback;
    }

    public static CardListAdapter getAdapter(HomeDefineActivity activity) {
        return activity.adapter;
    }

    /**
     * Each call queues a new HomeCardLoader, so repeated calls queue separate loads rather than
     * merging into one.
     */
    public static void reloadData(HomeDefineActivity activity) {
        activity.loadCards();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeDefineActivity.class);
        // PlayListActivity.start sends the same fullscreen_content extra, also set to false.
        intent.putExtra("fullscreen_content", false);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_define);
        initViews();
        loadCards();
    }

    private void initViews() {
        listView = (DragSortListView) findViewById(R.id.list_view);
        adapter = new CardListAdapter();
        listView.setAdapter(adapter);
        // Drop events from dragging a row go to the CardMoveListener that was built with this
        // activity.
        listView.setDropListener(dragListener);

        titleActionBar.setTitleText(R.string.home_define_title);
        titleActionBar.setHomeClickListener(navigationClickListener);

        newPlaylistButton = findViewById(R.id.new_playlist);
        newPlaylistButton.setOnClickListener(newPlaylistClickListener);
    }

    private void loadCards() {
        TaskRunner.execute(new HomeCardLoader(this));
    }

    @Override
    public void onPlayServiceBound(PlaybackController2 playbackController2) {

    }
}
