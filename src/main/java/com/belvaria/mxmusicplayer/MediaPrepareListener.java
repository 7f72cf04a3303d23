/*
 * Handles one prepare's completion. It sets the controller's prepared flag first, then notifies
 * the optional listener, and only in blocking mode wakes the thread waiting on lock. Because the
 * flag is set before the notify, a waiter that checks it late skips the wait.
 */
package com.belvaria.mxmusicplayer;

import android.media.MediaPlayer;

class MediaPrepareListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerController player;
    final boolean blocking;
    final Object lock;

    MediaPrepareListener(MediaPlayerController thisPlayer, boolean blocking, Object lock) {
        this.player = thisPlayer;
        this.blocking = blocking;
        this.lock = lock;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        player.prepared = true;
        if (player.preparedListener != null)
            player.preparedListener.onPrepared();
        if (blocking) {
            synchronized (lock) {
                lock.notify();
            }
        }
    }
}
