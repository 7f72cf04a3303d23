/*
 * Adds a media item's songs to the player's queue on a task, then shows a short confirmation
 * toast.
 */
package com.belvaria.mxmusicplayer;

import android.widget.Toast;

import com.vallaria.musicplayer.R;

import java.util.List;

final class AddToQueueTask extends SimpleTask {
    final MediaItem target;

    AddToQueueTask(MediaItem mediaItem) {
        this.target = mediaItem;
    }

    @Override
    public void runTask() {
        // A single song goes straight to enqueueSong; any other item is expanded by the repository
        // into its songs first.
        if (this.target instanceof SongItem3) {
            PlayerManager2.getInstance().enqueueSong((SongItem3) this.target);
        } else {
            List<SongItem3> songs = SongRepository.getSongsOf(this.target);
            PlayerManager2.getInstance().enqueueSongs(songs);
        }
        // The toast appears after either branch, including when the repository returns an empty
        // list.
        ToastUtil.makeText(R.string.toast_add_to_queue, Toast.LENGTH_SHORT).show();
    }
}
