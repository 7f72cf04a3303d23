/*
 * Shows the songs of one playlist source chosen from intent extras. onCreate asks PlayListFactory
 * for a PlayListSource built from the media type and id. If none comes back, it returns before
 * setting a layout, so the views and adapter stay null. Otherwise it wires the action bar and the
 * RecyclerView adapter and queues a PlayListLoadTask with reload false. Event handlers refresh the
 * rows of the songs in a SongPair and queue a reload when the song list changes, and static
 * accessors expose the source and adapter to helper classes built with this activity.
 */
package com.vallaria.musicplayer.playlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.belvaria.mxmusicplayer.BasePlayerActivity;
import com.belvaria.mxmusicplayer.TaskRunner;
import com.belvaria.mxmusicplayer.SongItem;
import com.belvaria.mxmusicplayer.SongListChangedEvent;
import com.belvaria.mxmusicplayer.SongPair;
import com.belvaria.mxmusicplayer.SongItem3;
import com.belvaria.mxmusicplayer.PlayListLoadTask;
import com.belvaria.mxmusicplayer.BackClickListener;
import com.belvaria.mxmusicplayer.SearchClickListener2;
import com.belvaria.mxmusicplayer.PlayListItemClickListener;
import com.belvaria.mxmusicplayer.PlayListSource;
import com.belvaria.mxmusicplayer.PlayListFactory;
import com.belvaria.mxmusicplayer.PlaybackController2;
import com.belvaria.mxmusicplayer.MusicItemAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.belvaria.mxmusicplayer.LinearItemDecoration;
import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.widget.MainActionBar;

import org.greenrobot.eventbus.ThreadMode;

/**
 * filename: PlayListActivity
 */
public class PlayListActivity extends BasePlayerActivity {
	private PlayListSource playList;
	private RecyclerView recyclerView;
	private MusicItemAdapter adapter;
	private MainActionBar actionBar;
	private View.OnClickListener actionBarClickListener = new BackClickListener(this);
	private View.OnClickListener menuClickListener = new SearchClickListener2(this);
	private AdapterView.OnItemClickListener itemClickListener = new PlayListItemClickListener(this);


	public static PlayListSource getPlayList(PlayListActivity playListActivity) {
		return playListActivity.playList;
	}

	public static MusicItemAdapter getAdapter(PlayListActivity playListActivity) {
		return playListActivity.adapter;
	}

	public static void reload(PlayListActivity playListActivity) {
		playListActivity.reload();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing media type extra gives -1 and missing string extras give null. Both are passed
		// to PlayListFactory as they are.
		int mediaType = getIntent().getIntExtra("extra_media_type", -1);
		String mediaId = getIntent().getStringExtra("extra_media_id");
		String title = getIntent().getStringExtra("extra_title");
		playList = PlayListFactory.create(mediaType, mediaId);
		if (playList == null) {
			// Returning here skips setContentView and initViews, so the adapter stays null, which
			// is why the SongPair handler checks it.
			return;
		}
		setContentView(R.layout.activity_playlist);
		initViews(title);
		loadData(false);
	}

	private void initViews(String title) {
		actionBar = (MainActionBar) findViewById(R.id.actionbar);
		actionBar.setTitle(title);
		actionBar.setHomeClickListener(actionBarClickListener);
		actionBar.setOnBarClickListener(menuClickListener);
		recyclerView = (RecyclerView) findViewById(R.id.recycleview);
		LinearItemDecoration decoration = new LinearItemDecoration(this);
		decoration.setOrientation(LinearItemDecoration.VERTICAL);
		recyclerView.addItemDecoration(decoration);
		adapter = new MusicItemAdapter(this);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(itemClickListener);
	}

	public static void start(Context context, int mediaType, String mediaId, String title) {
		Intent intent = new Intent(context, PlayListActivity.class);
		intent.putExtra("extra_media_type", mediaType);
		intent.putExtra("extra_media_id", mediaId);
		intent.putExtra("extra_title", title);
		intent.putExtra("fullscreen_content", false);
		context.startActivity(intent);
	}

	/**
	 * This uses the same extras as the four-argument start, but with an empty media id in place of
	 * one given by the caller.
	 */
	public static void start(Context context, int mediaType, String title) {
		Intent intent = new Intent(context, PlayListActivity.class);
		intent.putExtra("extra_media_type", mediaType);
		intent.putExtra("extra_media_id", "");
		intent.putExtra("extra_title", title);
		intent.putExtra("fullscreen_content", false);
		context.startActivity(intent);
	}

	@Override
	public void onPlayServiceBound(PlaybackController2 playbackController2) {

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Runs on the main thread because it changes the adapter. The songs of the pair must be
	 * SongItem3, or the casts throw.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SongPair songPair) {
		if (adapter != null) {
			adapter.refreshItem(new SongItem((SongItem3) songPair.getSecond()));
			// first is null until a song has been played before this one.
			if (songPair.getFirst() != null) {
				adapter.refreshItem(new SongItem((SongItem3) songPair.getFirst()));
			}
		}
	}

	/**
	 * No thread mode is given, so EventBus delivers on the posting thread by default. That is fine
	 * here because the handler only queues a task and does not touch the adapter on that thread.
	 */
	@Subscribe
	public void onEvent(SongListChangedEvent songListChangedEvent) {
		loadData(true);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}


	private void loadData(boolean reload) {
		// The flag tells PlayListLoadTask whether this is the first load (false, from onCreate) or
		// a reload driven by an event (true).
		TaskRunner.execute(new PlayListLoadTask(this, reload));
	}

	private void reload() {

	}
}
