/*
 * Posted by BaseActionBar to refresh its artwork. With a current song it shows the artwork view
 * and loads that song's artwork directly; with none it first runs ArtworkLoadTask to restore a
 * playlist from settings, and that task then loads or hides the artwork itself.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Priority;

import android.view.View;

import com.vallaria.musicplayer.R;

class ArtworkRefreshRunnable implements Runnable {

    final BaseActionBar bar;

    ArtworkRefreshRunnable(BaseActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        if (PlayerManager2.getInstance().getCurrentSong() == null) {
            TaskRunner.execute(new ArtworkLoadTask(this));
        } else {
            bar.artworkView.setVisibility(View.VISIBLE);
            ArtworkLoader.loadArtworkWithCallback(bar.getContext(),
                    PlayerManager2.getInstance().getCurrentSong(), null,
                    R.drawable.default_artwork, Priority.NORMAL, bar.artworkView.getWidth(),
                    new ArtworkRefreshCallback(this));
        }
    }
}
