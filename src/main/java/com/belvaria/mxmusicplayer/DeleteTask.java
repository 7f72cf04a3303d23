/*
 * Deletes a media item's songs on a task. It removes them from the stores that match their source,
 * tells the player and the playlist store, and posts a list-changed event. Finally it shows a
 * toast.
 */
package com.belvaria.mxmusicplayer;

import android.widget.Toast;

import com.vallaria.musicplayer.R;

import java.util.ArrayList;
import java.util.Iterator;

class DeleteTask extends SimpleTask {
    final DeleteClickListener outer;

    DeleteTask(DeleteClickListener deleteClickListener) {
        this.outer = deleteClickListener;
    }

    @Override
    public void runTask() {
        // The target is either the song itself or every song the repository lists for it.
        ArrayList songs = new ArrayList();
        if (this.outer.target instanceof SongItem3) {
            songs.add((SongItem3) this.outer.target);
        } else {
            songs.addAll(SongRepository.getSongsOf(this.outer.target));
        }
        // With no songs there is nothing to delete, so no event is posted and no toast is shown.
        if (songs.size() == 0) {
            return;
        }
        // Online songs only leave the caches; local songs are also removed from storage.
        if (AppUtils.isHttpUrl(((SongItem3) songs.get(0)).path)) {
            OnlineSongCacheDao.deleteSongs(songs);
            OnlineSongListDao.deleteSongs(songs);
        } else {
            SongDao.deleteSongs(songs);
            Iterator it = songs.iterator();
            while (it.hasNext()) {
                SongItem3 songItem = (SongItem3) it.next();
                AppUtils.deleteFile(songItem.path);
            }
        }
        // The player is told about the removed songs first, then the playlist rows are deleted,
        // and the event goes out after both.
        PlayerManager2.getInstance().onPlaylistChanged(songs);
        PlaylistSongDao.deleteSongs(songs);
        AppEventBus.getInstance().post(new SongListChangedEvent());
        ToastUtil.makeText(R.string.toast_delete, Toast.LENGTH_SHORT).show();
    }
}
