/*
 * Search screen for one media source. The launching intent names a media type and id, which
 * PlayListFactory turns into a PlayListSource, and carries a flag that decides whether the
 * category header is shown. onCreate reads those extras first and then calls initViews. initViews
 * finds the views, attaches the listener objects, queues a count update and leaves the result list
 * hidden. Classes outside the activity reach its private state through the static accessors, and
 * queries go through search to a SearchFilterTask run by TaskRunner.
 */
package com.vallaria.musicplayer.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvaria.mxmusicplayer.BaseBackgroundActivity;
import com.belvaria.mxmusicplayer.LinearItemDecoration;
import com.belvaria.mxmusicplayer.MusicItemAdapter;
import com.belvaria.mxmusicplayer.OnSearchListener;
import com.belvaria.mxmusicplayer.PlayListFactory;
import com.belvaria.mxmusicplayer.PlayListSource;
import com.belvaria.mxmusicplayer.PlaybackController2;
import com.belvaria.mxmusicplayer.SearchAlbumsClickListener;
import com.belvaria.mxmusicplayer.SearchArtistsClickListener;
import com.belvaria.mxmusicplayer.SearchBackClickListener;
import com.belvaria.mxmusicplayer.SearchCountUpdater;
import com.belvaria.mxmusicplayer.SearchFilterTask;
import com.belvaria.mxmusicplayer.SearchFoldersClickListener;
import com.belvaria.mxmusicplayer.SearchItemClickListener;
import com.belvaria.mxmusicplayer.SearchQueryListener;
import com.belvaria.mxmusicplayer.SearchShareClickListener;
import com.belvaria.mxmusicplayer.SearchSongsClickListener;
import com.belvaria.mxmusicplayer.TaskRunner;
import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.widget.SearchActionBar;

public class SearchAllActivity extends BaseBackgroundActivity {

    private SearchActionBar searchActionBar;
    private View headerView;
    private View songsView;
    private View artistsView;
    private View albumsView;
    private View foldersView;
    private TextView songNumberView;
    private TextView artistNumberView;
    private TextView albumNumberView;
    private TextView folderNumberView;
    private RecyclerView recyclerView;

    /**
     * The listeners are built with this activity during construction, before onCreate has run, so
     * every view field is still null at that moment.
     */
    private View.OnClickListener songsClickListener = new SearchSongsClickListener(this);
    private View.OnClickListener artistsClickListener = new SearchArtistsClickListener(this);
    private View.OnClickListener albumsClickListener = new SearchAlbumsClickListener(this);
    private View.OnClickListener foldersClickListener = new SearchFoldersClickListener(this);
    private OnSearchListener searchListener = new SearchQueryListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);
    private View.OnClickListener actionBarClickListener = new SearchBackClickListener(this);

    private boolean searchAll;
    private PlayListSource mediaInfo;
    private MusicItemAdapter adapter;

    /**
     * Each static accessor takes the activity as an argument so that classes outside it can read
     * its private fields. The views they return are null until initViews has run.
     */
    public static SearchActionBar getSearchActionBar(SearchAllActivity so) {
        return so.searchActionBar;
    }

    public static void searchFor(SearchAllActivity so, String query) {
        so.search(query);
    }

    public static TextView getSongNumberView(SearchAllActivity so) {
        return so.songNumberView;
    }

    public static TextView getArtistNumberView(SearchAllActivity so) {
        return so.artistNumberView;
    }

    public static TextView getAlbumNumberView(SearchAllActivity so) {
        return so.albumNumberView;
    }

    public static TextView getFolderNumberView(SearchAllActivity so) {
        return so.folderNumberView;
    }

    public static boolean isSearchAll(SearchAllActivity so) {
        return so.searchAll;
    }

    public static View getHeaderView(SearchAllActivity so) {
        return so.headerView;
    }

    public static RecyclerView getRecyclerView(SearchAllActivity so) {
        return so.recyclerView;
    }

    public static PlayListSource getMediaInfo(SearchAllActivity so) {
        return so.mediaInfo;
    }

    public static MusicItemAdapter getAdapter(SearchAllActivity so) {
        return so.adapter;
    }

    /**
     * The three extra keys written here must match the keys onCreate reads back. mediaType and
     * mediaId together choose the source through PlayListFactory.
     */
    public static void start(Context context, int mediaType, String mediaId, boolean searchAll) {
        Intent intent = new Intent(context, SearchAllActivity.class);
        intent.putExtra("extra_media_type", mediaType);
        intent.putExtra("extra_media_id", mediaId);
        intent.putExtra("extra_search_all", searchAll);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // A missing media type extra becomes -1 and a missing id becomes null, and both reach the
        // factory unchanged.
        mediaInfo = PlayListFactory.create(getIntent().getIntExtra("extra_media_type", -1),
                getIntent().getStringExtra("extra_media_id"));

        // Defaults to false when the extra is absent, which hides the category header in
        // initViews.
        searchAll = getIntent().getBooleanExtra("extra_search_all", false);

        // Runs after searchAll is read, because initViews uses it to set the header's visibility.
        initViews();
    }

    @Override
    public void onPlayServiceBound(PlaybackController2 binder) {

    }

    private void initViews() {
        // 搜索栏
        searchActionBar = (SearchActionBar) findViewById(R.id.action_bar);

        headerView = findViewById(R.id.header);
        songsView = findViewById(R.id.songs);
        artistsView = findViewById(R.id.artists);
        albumsView = findViewById(R.id.albums);
        foldersView = findViewById(R.id.folders);

        songNumberView = (TextView) findViewById(R.id.song_number);
        albumNumberView = (TextView) findViewById(R.id.album_number);
        artistNumberView = (TextView) findViewById(R.id.artist_number);
        folderNumberView = (TextView) findViewById(R.id.folder_number);

        recyclerView = (RecyclerView) findViewById(R.id.recycleview);

        // Home clicks go to the back listener, and text typed in the bar goes to the query
        // listener.
        searchActionBar.setHomeClickListener(actionBarClickListener);
        searchActionBar.setSearchListener(searchListener);

        songsView.setOnClickListener(songsClickListener);
        artistsView.setOnClickListener(artistsClickListener);
        albumsView.setOnClickListener(albumsClickListener);
        foldersView.setOnClickListener(foldersClickListener);

        LinearItemDecoration itemDecoration = new LinearItemDecoration(this);
        itemDecoration.setOrientation(1);

        recyclerView.addItemDecoration(itemDecoration);
        adapter = new MusicItemAdapter(this);
        recyclerView.setAdapter(adapter);

        // The result list starts hidden, and nothing in this class makes it visible again.
        recyclerView.setVisibility(View.GONE);

        adapter.setOnItemClickListener(itemClickListener);

        // Queued only after the adapter exists and all four count views have been found.
        updateCounts();

        // The header with the song, artist, album and folder entries appears only when the
        // activity was started with searchAll true.
        headerView.setVisibility(searchAll ? View.VISIBLE : View.GONE);

        findViewById(R.id.content).setOnClickListener(new SearchShareClickListener(this));
    }

    private void updateCounts() {
        TaskRunner.execute(new SearchCountUpdater(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Each call starts a new SearchFilterTask for the given query. searchFor is the static route
     * into this private method.
     */
    private void search(String query) {
        TaskRunner.execute(new SearchFilterTask(this, query));
    }
}
