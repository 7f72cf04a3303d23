/*
 * Builds the home list panel: an action bar, a pull-to-refresh layout and a RecyclerView fed by
 * MusicItemAdapter. The constructor inflates and wires the views, queues an initial load with code
 * -1 and registers with AppEventBus; detaching from the window unregisters it. Each subscribed
 * event queues a MainViewLoader with its own code, and the host activity calls resumeEvents and
 * pauseEvents from its lifecycle. Static accessors hand the adapter, listeners and refresh header
 * to helper classes built with this view.
 */
package com.vallaria.musicplayer.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvaria.mxmusicplayer.TaskRunner;
import com.belvaria.mxmusicplayer.ItemClickListener;
import com.belvaria.mxmusicplayer.ItemLongClickListener;
import com.belvaria.mxmusicplayer.ListChangeListener;
import com.belvaria.mxmusicplayer.SongListChangedEvent;
import com.belvaria.mxmusicplayer.FavoriteChangedEvent;
import com.belvaria.mxmusicplayer.OnlineSongChangedEvent;
import com.belvaria.mxmusicplayer.CardsChangedEvent;
import com.belvaria.mxmusicplayer.SongPlayedEvent;
import com.belvaria.mxmusicplayer.PlaylistCreatedEvent;
import com.belvaria.mxmusicplayer.SongsAddedEvent;
import com.belvaria.mxmusicplayer.SearchClickListener;
import com.belvaria.mxmusicplayer.MainViewLoader;
import com.belvaria.mxmusicplayer.PlaylistOpenListener;
import com.belvaria.mxmusicplayer.ItemMoreListener;
import com.belvaria.mxmusicplayer.ItemMenuListener;
import com.belvaria.mxmusicplayer.HomeDefineClickListener;
import com.belvaria.mxmusicplayer.ShuffleListener;
import com.belvaria.mxmusicplayer.MusicItemAdapter;
import com.belvaria.mxmusicplayer.ClassicsHeaderView;
import com.belvaria.mxmusicplayer.AppEventBus;
import org.greenrobot.eventbus.Subscribe;
import com.belvaria.mxmusicplayer.LinearItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.widget.MainActionBar;

/**
 * filename: MainView
 */
public class MainView extends RelativeLayout {
	private MainActionBar actionBar;
	private SmartRefreshLayout refreshLayout;
	private ClassicsHeaderView refreshHeader;
	private RecyclerView recyclerView;
	private MusicItemAdapter adapter;
	private ListChangeListener callback = new PlaylistOpenListener(this);
	private ItemClickListener itemClickListener = new ItemMoreListener(this);
	private ItemLongClickListener itemLongClickListener = new ItemMenuListener(this);
	private View.OnClickListener actionBarClickListener = new HomeDefineClickListener(this);
	private OnRefreshListener refreshListener = new ShuffleListener(this);


	public static MusicItemAdapter getAdapter(MainView mainView) {
		return mainView.adapter;
	}

	public static ListChangeListener getCallback(MainView mainView) {
		return mainView.callback;
	}

	public static ItemClickListener getItemClickListener(MainView mainView) {
		return mainView.itemClickListener;
	}

	public static ItemLongClickListener getItemLongClickListener(MainView mainView) {
		return mainView.itemLongClickListener;
	}

	public static View.OnClickListener getActionBarClickListener(MainView mainView) {
		return mainView.actionBarClickListener;
	}

	public static ClassicsHeaderView getRefreshHeader(MainView mainView) {
		return mainView.refreshHeader;
	}


	public MainView(Context context) {
		// Both shorter constructors delegate to the three-argument one, so every construction path
		// runs initViews, the first load and bus registration.
		this(context, null);
	}

	public MainView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The views and adapter are built before the first load is queued and before registering,
		// so the adapter exists before any event can arrive.
		initViews();
		loadData(-1);
		AppEventBus.getInstance().register(this);
	}

	public void setActionBarListener(View.OnClickListener listener) {
		// This replaces the home click listener on the action bar. It only works after the
		// constructor, because actionBar is set in initViews.
		this.actionBar.setHomeClickListener(listener);
	}

	private void initViews() {
		 // With a non-null root, inflate attaches main_view to this layout and returns this, so
		 // the findViewById calls below search the inflated children.
		 actionBar = (MainActionBar) View
				.inflate(getContext(), R.layout.main_view, this).findViewById(R.id.actionbar);

		actionBar.setHomeIcon(R.drawable.navigation);
		actionBar.setOnBarClickListener(new SearchClickListener(this));

		refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
		recyclerView = (RecyclerView) findViewById(R.id.recycleview);
		LinearItemDecoration decoration = new LinearItemDecoration(getContext());
		decoration.setOrientation(1);
		recyclerView.addItemDecoration(decoration);

		refreshHeader = new ClassicsHeaderView(getContext());
		refreshLayout.setRefreshHeader(refreshHeader);
		refreshLayout.setOnRefreshListener(refreshListener);
		adapter = new MusicItemAdapter(getContext());
		recyclerView.setAdapter(adapter);
	}
	
	
	public void resumeEvents(){
		// Resume and pause go through the same AppEventBus instance the view registered with. They
		// neither register nor unregister it.
		AppEventBus.getInstance().resume(this);
	}

	public void pauseEvents(){
		AppEventBus.getInstance().pause(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Unregistering on detach pairs with registration in the constructor. A view that is
		// detached and then attached again is not registered again here.
		AppEventBus.getInstance().unregister(this);
		super.onDetachedFromWindow();
	}

	/**
	 * Each event kind reloads with its own code. -1 is shared by the initial load,
	 * CardsChangedEvent and SongListChangedEvent.
	 */
	@Subscribe
	public void onEvent(SongPlayedEvent songPlayedEvent) {
		loadData(12);
	}

	@Subscribe
	public void onEvent(CardsChangedEvent cardsChangedEvent) {
		loadData(-1);
	}

	@Subscribe
	public void onEvent(PlaylistCreatedEvent playlistCreatedEvent) {
		loadData(2048);
	}

	@Subscribe
	public void onEvent(FavoriteChangedEvent favoriteChangedEvent) {
		loadData(2);
	}

	@Subscribe
	public void onEvent(OnlineSongChangedEvent onlineSongChangedEvent) {
		loadData(8192);
	}

	@Subscribe
	public void onEvent(SongListChangedEvent songListChangedEvent) {
		loadData(-1);
	}

	@Subscribe
	public void onEvent(SongsAddedEvent songsAddedEvent) {
		loadData(1);
	}

	private void loadData(int code) {
		// The task name joins the prefix and the code. For example, SongPlayedEvent passes 12,
		// which gives the name loadDataAsync12 with code 12.
		TaskRunner.execute(new MainViewLoader(this, "loadDataAsync" + code, code));
	}
}
