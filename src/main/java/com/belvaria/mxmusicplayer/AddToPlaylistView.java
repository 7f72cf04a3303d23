/*
 * Shows a picker of existing playlists, plus a row for creating a new one, for a single media
 * item. init inflates the layout, wires the new-playlist row to AddToNewPlaylistClickListener and
 * the list adapter to PlaylistPickListener, then submits a LoadPlaylistsTask whose onComplete
 * fills the adapter. The adapter and item fields are package-visible so those tasks and callbacks
 * can read them.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.vallaria.musicplayer.R;

public class AddToPlaylistView extends RelativeLayout {

	private RecyclerView recyclerView;
	private View newPlaylistView;
	MusicItemAdapter adapter;
	OnActionListener listener;
	MediaItem item;
	/**
	 * Field initializers run before any constructor body, so both listeners exist by the time init
	 * wires them.
	 */
	private View.OnClickListener newPlaylistClick = new AddToNewPlaylistClickListener(this);
	private AdapterView.OnItemClickListener itemClick = new PlaylistPickListener(this);

	public AddToPlaylistView(Context context, MediaItem item) {
		this(context, null, item);
	}

	public AddToPlaylistView(Context context, AttributeSet attrs, MediaItem item) {
		this(context, attrs, 0, item);
	}

	/**
	 * The other constructors funnel here; init runs after the superclass is set up, so inflate can
	 * attach children to this layout.
	 */
	public AddToPlaylistView(Context context, AttributeSet attrs, int defStyleAttr, MediaItem item) {
		super(context, attrs, defStyleAttr);
		init(item);
	}

	public void setListener(OnActionListener listener) {
		this.listener = listener;
	}

	private void init(MediaItem item) {

		this.item = item;
		// Passing this as root attaches the inflated layout to this view, which is why
		// findViewById below finds its children.
		inflate(getContext(), R.layout.add_to_playlist, this);
		newPlaylistView = findViewById(R.id.new_playlist);
		newPlaylistView.setOnClickListener(newPlaylistClick);
		recyclerView = (RecyclerView) findViewById(R.id.recycleview);
		LinearItemDecoration decoration = new LinearItemDecoration(getContext());
		decoration.setOrientation(LinearItemDecoration.VERTICAL);
		recyclerView.addItemDecoration(decoration);
		adapter = new MusicItemAdapter(getContext());
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(itemClick);
		// A reload is forced only when the item is a SongItem3 whose secondary key is an http URL;
		// any other item type passes false.
		loadPlaylists(item instanceof SongItem3 ? AppUtils.isHttpUrl(item.getSecondaryKey()) : false);
	}

	private void loadPlaylists(boolean forceReload) {
		Task task = new LoadPlaylistsTask(this, forceReload);
		TaskRunner.submit(task);
	}

	/**
	 * Submits an AddToPlaylistTask carrying this view and the chosen playlist name.
	 */
	void addToPlaylist(String name) {
		Task task = new AddToPlaylistTask(this, name);
		TaskRunner.submit(task);
	}

}
