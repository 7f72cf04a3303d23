/*
 * Fallback used when the player has no current song: execute hands the player the recently added
 * songs together with the song saved as last played, and onComplete then loads the resulting
 * current song's artwork into the action bar, or hides the artwork view if there is still no
 * current song.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Priority;

import android.view.View;

import com.vallaria.musicplayer.R;

import java.util.List;

class ArtworkLoadTask extends Task {

    final ArtworkRefreshRunnable parent;

    ArtworkLoadTask(ArtworkRefreshRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public void execute() {
        SongItem3 song = SongRepository.getSong(AppSettings.getLastPlaySong());
        List<SongItem3> songs = SongRepository.getRecentlyAdded();
        PlayerManager2.getInstance().updatePlaylist(songs, song);
    }

    @Override
    public void onComplete() {
        if (PlayerManager2.getInstance().getCurrentSong() != null) {
            parent.bar.artworkView.setVisibility(View.VISIBLE);
            // The artwork view's present width is passed as the target size.
            ArtworkLoader.loadArtworkWithCallback(parent.bar.getContext(),
                    PlayerManager2.getInstance().getCurrentSong(), null,
                    R.drawable.default_artwork, Priority.NORMAL, parent.bar.artworkView.getWidth(),
                    new ArtworkLoadCallback(this));
        } else {
            parent.bar.artworkView.setVisibility(View.INVISIBLE);
        }
    }
}
