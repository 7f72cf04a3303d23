/*
 * Background service that owns a single PlaybackBinder, hands it to clients through onBind and
 * publishes it on the application object while it runs. onCreate wires the player's state and mode
 * listeners, the event bus subscription, a MediaLibraryObserver and a screen-off receiver.
 * onDestroy releases each of these, cancels the notification and clears the application's player.
 * Commands arrive in onStartCommand as action strings mapped onto player calls, and favorite or
 * online-song events refresh the notification.
 */
package com.vallaria.musicplayer.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.belvaria.mxmusicplayer.AppUtils;
import com.belvaria.mxmusicplayer.FavoriteChangedEvent;
import com.belvaria.mxmusicplayer.AppEventBus;
import com.belvaria.mxmusicplayer.MediaLibraryObserver;
import com.belvaria.mxmusicplayer.NotificationHelper;
import com.belvaria.mxmusicplayer.OnlineSongCacheDao;
import com.belvaria.mxmusicplayer.OnlineSongChangedEvent;
import com.belvaria.mxmusicplayer.PlaybackBinder;
import com.belvaria.mxmusicplayer.PlaybackController2;
import com.belvaria.mxmusicplayer.PlayModeListener2;
import com.belvaria.mxmusicplayer.PlayServiceStateListener;
import com.belvaria.mxmusicplayer.PlayServicePlayModeListener;
import com.belvaria.mxmusicplayer.PlayStateListener;
import com.belvaria.mxmusicplayer.ScreenOffReceiver;
import com.belvaria.mxmusicplayer.SongDao;
import com.belvaria.mxmusicplayer.SongItem3;
import org.greenrobot.eventbus.Subscribe;
import com.vallaria.musicplayer.YYApplication;

import org.greenrobot.eventbus.ThreadMode;

public class PlayService extends Service {
    private PlaybackBinder player;
    private PlayStateListener playerListener = new PlayServiceStateListener(this);
    private PlayModeListener2 playModeListener = new PlayServicePlayModeListener(this);
    private MediaLibraryObserver controlReceiver;

    private ScreenOffReceiver screenOffReceiver;

    public static PlaybackBinder playerOf(PlayService so) {
        return so.player;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created first because the listener registration and the hand-off to the application
        // below both need it.
        player = new PlaybackBinder(this);
        player.addStateListener(playerListener);
        player.addModeListener(playModeListener);

        AppEventBus.getInstance().register(this);

        controlReceiver = new MediaLibraryObserver();
        controlReceiver.register(this);

        registerScreenOffReceiver();

        ((YYApplication) getApplicationContext()).setPlayer(player);
    }

    public PlaybackBinder getPlayer() {
        return player;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent. That case, an empty action, or no current song
        // all skip the command, so the favorite branch can rely on a non-null song.
        if (intent == null || AppUtils.isNullOrEmpty(intent.getAction())
                || player.getCurrentSong() == null) {
            return START_STICKY;
        }
        String action = intent.getAction();
        intent.getStringExtra("extra_from");
        if (action.equals("com.belvaria.mxmusicplayer.action.playorpause")) {
            player.togglePlayPause();
        } else if (action.equals("com.belvaria.mxmusicplayer.action.pause")) {
            player.pausePlayback();
        } else if (action.equals("com.belvaria.mxmusicplayer.action.playnext")) {
            player.playNext();
        } else if (action.equals("com.belvaria.mxmusicplayer.action.playprev")) {
            player.playPrevious();
        } else if (action.equals("com.belvaria.mxmusicplayer.action.playmode")) {
            player.cycleRepeatMode();
        } else if (action.equals("com.belvaria.mxmusicplayer.action.favorite")) {//加入、取消收藏
            SongItem3 song = player.getCurrentSong();
            // Songs with an http URL are tracked in the online cache: a song not yet cached is
            // inserted, and a cached one has its favorite flag flipped. Local songs flip the flag
            // in SongDao instead.
            if (AppUtils.isHttpUrl(song.path)) {
                if (!OnlineSongCacheDao.existsSong(song)) {
                    OnlineSongCacheDao.insertOnlineSong(song);
                } else {
                    OnlineSongCacheDao.setFavorite(song, !OnlineSongCacheDao.isFavorite(song));
                }
            } else {
                SongDao.setFavorite(song, !SongDao.isFavorite(song));
            }
        } else if (action.equals("com.belvaria.mxmusicplayer.action.closenotification")) {//仅仅暂停
            NotificationHelper.cancelNotification(this);
            player.pausePlayback();
        } else if (action.equals("com.belvaria.mxmusicplayer.action.stopservice")) {//关闭通知栏
            NotificationHelper.cancelNotification(this);
            this.stopSelf();
        }
        // Every path returns START_STICKY, which asks the system to recreate the service if it is
        // killed.
        return START_STICKY;
    }

    /**
     * The event bus runs this on a background thread. Both events rebuild the notification from
     * the player's current isPlaying state.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(FavoriteChangedEvent event) {
        NotificationHelper.postNotificationUpdate(this, player.isPlaying());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(OnlineSongChangedEvent event) {
        NotificationHelper.postNotificationUpdate(this, player.isPlaying());
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors onCreate. Listeners, bus subscription, observer and receiver are all
        // released before the application's player reference is set to null.
        player.removeStateListener(playerListener);
        player.removeModeListener(playModeListener);

        AppEventBus.getInstance().unregister(this);

        controlReceiver.unregister(this);

        unregisterScreenOffReceiver();

        NotificationHelper.cancelNotification(this);

        ((YYApplication) getApplicationContext()).setPlayer((PlaybackController2) null);

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients that bind receive the same PlaybackBinder that onCreate gave to the application.
        return player;
    }

    private void registerScreenOffReceiver() {
        IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenOffReceiver = new ScreenOffReceiver();
        registerReceiver(screenOffReceiver, screenOffFilter);
    }

    private void unregisterScreenOffReceiver() {
        // Any exception from unregisterReceiver, such as the receiver not being registered, is
        // swallowed so the rest of onDestroy still runs.
        try {
            if (this.screenOffReceiver != null)
                unregisterReceiver(this.screenOffReceiver);
        } catch (Exception ignored) {
        }
    }
}
