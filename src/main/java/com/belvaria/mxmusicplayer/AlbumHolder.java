/*
 * Binds a folder-group row: the title, a subtitle joining the song count with the folder's
 * secondary key, a fixed folder icon, and a "more" button that opens AlbumMenuClickListener's
 * menu. item and context are package-visible for that listener.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

public class AlbumHolder extends BaseItemViewHolder {

    /**
     * Kept from the constructor argument rather than taken from the parent, because
     * AlbumMenuClickListener casts it to Activity.
     */
    Context context;
    private ImageView artworkView;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView playView;
    private ImageView moreView;

    FolderGroupItem item;
    private View.OnClickListener menuClickListener = new AlbumMenuClickListener(this);

    public AlbumHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.common_album_item);
        this.context = context;
        artworkView = (ImageView) findView(R.id.artwork);
        playView = (ImageView) findView(R.id.play);
        titleView = (TextView) findView(R.id.title);
        subTitleView = (TextView) findView(R.id.sub_title);
        moreView = (ImageView) findView(R.id.more);       
    }

    @Override
    public void bind(ListItem music, int position) {

        item = (FolderGroupItem) music;
        FolderItem2 album = (FolderItem2) item.getItem();
        // A group without a folder returns before any view is set.
        if (album == null) {
            return;
        }
        titleView.setText(album.getTitle());
        // For example, 12 songs with secondary key "/music" reads "12 songs /music".
        subTitleView.setText(album.getSongCount() + " songs"+" "+album.getSecondaryKey());
        moreView.setOnClickListener(menuClickListener);
        // Artwork is always the same drawable at 0.8 alpha, not loaded per folder.
        artworkView.setImageResource(R.drawable.music_folder);
        artworkView.setAlpha(0.8f);
    }

    @Override
    public void recycle() {
    }

}
