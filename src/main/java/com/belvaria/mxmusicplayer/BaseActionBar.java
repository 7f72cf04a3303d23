/*
 * Action bar base that inflates a shared layout with a home button, a content slot filled by the
 * subclass and a rotating artwork view. While the bar is visible it listens to player state so the
 * artwork animates with playback; when hidden it unregisters that listener. Artwork loading is
 * posted to the view's message queue through ArtworkRefreshRunnable.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.widget.CircleRoateImageSurfaceView;

public abstract class BaseActionBar extends RelativeLayout {

    protected ImageView homeButton;
    private ViewGroup contentContainer;
    CircleRoateImageSurfaceView artworkView;

    /**
     * Tapping the artwork opens the now-playing screen; the home button does nothing until
     * setHomeClickListener replaces its listener.
     */
    private View.OnClickListener artworkClickAction = new HomeClickListener(this);
    private View.OnClickListener homeClickAction = new EmptyClickListener2(this);

    private PlayStateListener playbackListener = new PlaybackStateListener3(this);

    public BaseActionBar(Context context) {
        this(context, null);
    }

    public BaseActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseActionBar(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.base_action_bar, this);

        homeButton = (ImageView) view.findViewById(R.id.home);
        contentContainer = (ViewGroup) view.findViewById(R.id.content);
        artworkView = (CircleRoateImageSurfaceView) view.findViewById(R.id.artwork);
        homeButton.setOnClickListener(homeClickAction);
        artworkView.setOnClickListener(artworkClickAction);

        // createContentView runs from the constructor, before subclass field initializers, so
        // implementations cannot rely on their own instance fields yet.
        View contentView = createContentView();
        contentContainer.addView(contentView);
    }

    public void setHomeIcon(int resource) {
        homeButton.setImageResource(resource);
    }

    public void setHomeClickListener(View.OnClickListener clickListener) {
        homeButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Registering on visible and removing otherwise keeps the player from holding a listener
        // for a hidden bar; updateArtwork also matches the animation to whether playback is
        // already running.
        if (visibility == View.VISIBLE) {
            updateArtwork();
            PlayerManager2.getInstance().addStateListener(playbackListener);
        } else {
            PlayerManager2.getInstance().removeStateListener(playbackListener);
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    private void updateArtwork() {
        refreshArtwork();
        if (PlayerManager2.getInstance().isPlaying()) {
            artworkView.startDrawing();
        } else {
            artworkView.stopDrawing();
        }
    }

    final void refreshArtwork() {
        post(new ArtworkRefreshRunnable(this));
    }

    public abstract View createContentView();

}
