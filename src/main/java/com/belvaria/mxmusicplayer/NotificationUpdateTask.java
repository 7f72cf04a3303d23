/*
 * Background task that gathers what the playback notification shows. It takes the player and
 * current song from the service and stops if either is null. It then loads 128-pixel
 * center-cropped artwork and passes the playing state, play mode, favorite status and position to
 * NotificationHelper.showNotification.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.services.PlayService;

final class NotificationUpdateTask extends SimpleTask {
    final PlayService service;
    final boolean playing;

    NotificationUpdateTask(String name, PlayService service, boolean playing) {
        super(name);
        this.service = service;
        this.playing = playing;
    }

    @Override
    public void runTask() {
        PlaybackBinder player = service.getPlayer();
        if (player == null) {
            return;
        }
        SongItem3 currentSong = player.getCurrentSong();
        if (currentSong == null) {
            return;
        }
        int size = 128;
        Bitmap bitmap = null;
        try {
            // get() blocks until Glide delivers the bitmap, and any exception leaves bitmap null
            // so the default artwork is used.
            bitmap = (Bitmap) Glide.with(service).load(currentSong).asBitmap().centerCrop().into(size, size).get();
        } catch (Exception e) {
            // fall back to the default artwork below
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(service.getResources(), R.drawable.default_artwork);
        }

        int duration = player.getDuration() > 0 ?
                player.getDuration() : currentSong.duration;

        // The playback position is what showNotification receives as its currentDuration argument.
        int streamPosition = player.getPosition();
        NotificationHelper.showNotification(service, currentSong, bitmap, playing, player.getPlayMode(),
                SongDao.isFavorite(currentSong), streamPosition);
    }
}
