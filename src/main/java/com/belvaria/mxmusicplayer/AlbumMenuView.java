/*
 * Inflates a menu of four actions for one media item and binds each action view to a small
 * listener that reads this view's item at click time. setItem should be called before an action is
 * tapped, since the listeners pass on whatever item is stored then. The play-next and add-to-queue
 * listeners also forward the click to the outer listener, while the other two do not.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallaria.musicplayer.R;

public class AlbumMenuView extends RelativeLayout {

    private View addToPlaylistView;
    private View playNextView;
    private View addToQueueView;
    private View deleteView;

    /**
     * Read at click time, so changing the item needs no new listeners.
     */
    MediaItem item;
    View.OnClickListener clickListener;

    private View.OnClickListener addToPlaylistAction = new AlbumMenuAddToPlaylistListener(this);
    private View.OnClickListener playNextAction = new PlayNextClickListener(this);
    private View.OnClickListener addToQueueAction = new AddToQueueClickListener(this);
    private View.OnClickListener deleteAction = new AlbumMenuDeleteListener(this);

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setItem(MediaItem item) {
        this.item = item;
    }

    public AlbumMenuView(Context context) {
        this(context, null);
    }

    public AlbumMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumMenuView(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout, so the lookups below search the
        // inflated children.
        View view = View.inflate(getContext(), R.layout.menu_album_item, this);
        addToPlaylistView = view.findViewById(R.id.addToPlaylist);
        playNextView = view.findViewById(R.id.playNext);
        addToQueueView = view.findViewById(R.id.addToQueue);
        deleteView = view.findViewById(R.id.delete);

        addToPlaylistView.setOnClickListener(addToPlaylistAction);
        playNextView.setOnClickListener(playNextAction);
        addToQueueView.setOnClickListener(addToQueueAction);
        deleteView.setOnClickListener(deleteAction);
    }
}
