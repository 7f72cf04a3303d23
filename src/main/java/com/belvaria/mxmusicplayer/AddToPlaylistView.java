package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.vallaria.musicplayer.R;

/**
 * Lists playlists for the given media item and offers an entry for creating a new one.
 */
public class AddToPlaylistView extends RelativeLayout {

	private RecyclerView recyclerView;
	private View newPlaylistView;
	MusicItemAdapter adapter;
	OnActionListener listener;
	MediaItem playlist;
	/**
	 * Field initializers run before the constructor body, so both listeners exist when init
	 * attaches them.
	 */
	private View.OnClickListener newPlaylistClick = new NewPlaylistClickListener2(this);
	private AdapterView.OnItemClickListener itemClick = new AlbumItemClickListener(this);

	public AddToPlaylistView(Context context, MediaItem playlist) {
		this(context, null, playlist);
	}

	public AddToPlaylistView(Context context, AttributeSet attrs, MediaItem playlist) {
		this(context, attrs, 0, playlist);
	}

	public AddToPlaylistView(Context context, AttributeSet attrs, int defStyleAttr, MediaItem playlist) {
		super(context, attrs, defStyleAttr);
		init(playlist);
	}

	public void setListener(OnActionListener listener) {
		this.listener = listener;
	}

	private void init(MediaItem playlist) {

		this.playlist = playlist;
		// Inflates into this view, so the lookups below search its children.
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
		// A forced reload applies only to a SongItem3 whose secondary key is an http URL.
		loadPlaylists(playlist instanceof SongItem3 ? AppUtils.isHttpUrl(playlist.getSecondaryKey()) : false);
	}

	private void loadPlaylists(boolean forceReload) {
		Task task = new LoadPlaylistsTask(this, forceReload);
		TaskRunner.submit(task);
	}

	void createPlaylist(String name) {
		Task task = new AddToQueueTask2(this, name);
		TaskRunner.submit(task);
	}

}
