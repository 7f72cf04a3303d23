/*
 * Shows a now-playing screen over the keyguard, with a title, a clock, play controls and a flipper
 * of two artwork or video pages that can switch to a lyrics view. Song state comes from
 * PlayerManager2. showCurrentSong runs once the playback service is bound or on resume, and it
 * loads the artwork, sets the icons and picks the artwork or video view. A time receiver,
 * registered in onCreate and unregistered in onDestroy, keeps the clock current. Many static
 * accessors hand private fields and methods to the listener and callback classes built with this
 * activity. An EXTRA_KILL value of 1 re-enables the keyguard and closes the screen.
 */
package com.vallaria.musicplayer.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaria.mxmusicplayer.BaseBackgroundActivity;
import com.belvaria.mxmusicplayer.LockScreenBlurBackgroundTask;
import com.belvaria.mxmusicplayer.LockScreenFavoriteClickListener;
import com.belvaria.mxmusicplayer.FlipperCallback;
import com.bumptech.glide.Priority;
import com.belvaria.mxmusicplayer.IntPair;
import com.belvaria.mxmusicplayer.KeyguardHelper;
import com.belvaria.mxmusicplayer.LockScreenArtworkCallback;
import com.belvaria.mxmusicplayer.LockScreenSongListener;
import com.belvaria.mxmusicplayer.Logger;
import com.belvaria.mxmusicplayer.LockScreenLyricsClickListener;
import com.belvaria.mxmusicplayer.NextClickListener;
import com.belvaria.mxmusicplayer.PlayPauseClickListener2;
import com.belvaria.mxmusicplayer.PlayStateListener;
import com.belvaria.mxmusicplayer.PlayerManager;
import com.belvaria.mxmusicplayer.PlayerManager2;
import com.belvaria.mxmusicplayer.PlayerType;
import com.belvaria.mxmusicplayer.PlaybackController2;
import com.belvaria.mxmusicplayer.PlaybackStateListener2;
import com.belvaria.mxmusicplayer.LockScreenPlaylistClickListener;
import com.belvaria.mxmusicplayer.PreviousClickListener;
import com.belvaria.mxmusicplayer.LockScreenArtworkClickListener;
import com.belvaria.mxmusicplayer.AppUtils;
import com.belvaria.mxmusicplayer.SongDao;
import com.belvaria.mxmusicplayer.SongItem3;
import com.belvaria.mxmusicplayer.TaskRunner;
import com.belvaria.mxmusicplayer.ArtworkLoader;
import com.belvaria.mxmusicplayer.TimeTickReceiver;
import org.greenrobot.eventbus.Subscribe;
import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.lyrics.LyricView;
import com.vallaria.musicplayer.widget.CircleRoateImageSurfaceView;
import com.vallaria.musicplayer.widget.CustomViewFlipper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 展示一个锁屏界面
 */
public class MusicLockScreenActivity extends BaseBackgroundActivity {

    /**
     * When the launching intent or a new intent carries this extra with value 1, the activity
     * re-enables the keyguard and finishes.
     */
    private static final String EXTRA_KILL = "kill";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a service or
     * receiver, start this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MusicLockScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private TextView title, subTitle;
    private CircleRoateImageSurfaceView currArtwork, nextArtwork; //专辑封面
    private LyricView lyricView; //歌词View
    private CustomViewFlipper viewFlipper; //翻页效果
    private ImageView background;
    private ImageView favorite, playlist, playPrev, playNext, play;
    private View artworkBg;
    private ViewGroup currVideoContainer, nextVideoContainer; //视频
    /**
     * The same Calendar is reused by updateTime on each tick; setCalendar can replace it.
     */
    private Calendar calendar;
    /**
     * Written and read only through the static setLastUpdate and getLastUpdate accessors.
     */
    private long lastUpdate;
    /**
     * -1 means no song has been shown yet; showCurrentSong overwrites it with the current song's
     * id.
     */
    private long currentId = -1l;
    /**
     * One quarter of the screen width, set at the end of onCreate; it caps the size requested for
     * artwork, for example 270 px on a 1080 px wide screen.
     */
    private int artworkSize;


    /**
     * Added to PlayerManager2 in onResume and removed in onPause, so it gets state changes only
     * while the screen is in the foreground.
     */
    private PlayStateListener playbackListener = new PlaybackStateListener2(this);
    private FlipperCallback flipListener = new LockScreenSongListener(this);

    private View.OnClickListener favoriteClick = new LockScreenFavoriteClickListener(this); //喜欢事件
    private View.OnClickListener playlistClick = new LockScreenPlaylistClickListener(this); //歌单事件
    private View.OnClickListener playClick = new PlayPauseClickListener2(this); //播放事件
    private View.OnClickListener playNextClick = new NextClickListener(this);
    private View.OnClickListener playPrevClick = new PreviousClickListener(this); //播放上一首
    /**
     * Attached to the flipper in initViews, while lyricClick goes on the lyrics view.
     */
    private View.OnClickListener flipperClick = new LockScreenLyricsClickListener(this); //封面图
    private View.OnClickListener lyricClick = new LockScreenArtworkClickListener(this); //歌词图

    /**
     * Built with this activity and registered in onCreate for tick, time and time zone changes.
     */
    private final BroadcastReceiver timeReceiver = new TimeTickReceiver(this);

    /**
     * The static accessors from here down expose private state to the listener classes built with
     * this activity; each setter returns the value it just assigned.
     */
    public static long setLastUpdate(MusicLockScreenActivity activity, long lastUpdate) {
        activity.lastUpdate = lastUpdate;
        return lastUpdate;
    }

    /**
     * The result depends on which flipper page is showing at the moment of the call.
     */
    public static CircleRoateImageSurfaceView getDisplayedArtwork(MusicLockScreenActivity activity) {
        return activity.displayedArtwork();
    }

    public static Calendar setCalendar(MusicLockScreenActivity activity, Calendar calendar) {
        activity.calendar = calendar;
        return calendar;
    }

    public static void updateBackground(MusicLockScreenActivity activity, Bitmap bitmap, SongItem3 song, int delayMs) {
        activity.updateBackground(bitmap, song, delayMs);
    }

    public static void updateTitle(MusicLockScreenActivity activity, SongItem3 song) {
        activity.updateTitle(song);
    }

    public static long setCurrentId(MusicLockScreenActivity activity, long currentId) {
        activity.currentId = currentId;
        return currentId;
    }

    public static LyricView getLyricView(MusicLockScreenActivity activity) {
        return activity.lyricView;
    }

    public static void startVideo(MusicLockScreenActivity activity, SongItem3 song) {
        activity.startVideo(song);
    }

    public static void stopVideo(MusicLockScreenActivity activity, SongItem3 song) {
        activity.stopVideo(song);
    }

    public static long getCurrentId(MusicLockScreenActivity activity) {
        return activity.currentId;
    }

    public static ImageView getPlayButton(MusicLockScreenActivity activity) {
        return activity.play;
    }

    public static long getLastUpdate(MusicLockScreenActivity activity) {
        return activity.lastUpdate;
    }

    public static CustomViewFlipper getViewFlipper(MusicLockScreenActivity activity) {
        return activity.viewFlipper;
    }

    public static ImageView getFavoriteButton(MusicLockScreenActivity activity) {
        return activity.favorite;
    }

    public static void refreshArtwork(MusicLockScreenActivity activity) {
        activity.showArtwork();
    }

    public static CircleRoateImageSurfaceView getHiddenArtwork(MusicLockScreenActivity activity) {
        return activity.hiddenArtwork();
    }

    public static CircleRoateImageSurfaceView getCurrArtwork(MusicLockScreenActivity activity) {
        return activity.currArtwork;
    }

    public static int getArtworkSize(MusicLockScreenActivity activity) {
        return activity.artworkSize;
    }

    public static void updateTime(MusicLockScreenActivity activity) {
        activity.updateTime();
    }

    public static void showLyrics(MusicLockScreenActivity activity) {
        activity.showLyrics();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_lockscreen);
        initViews();
        // finish does not end onCreate early, so the receiver is still registered below and is
        // later unregistered in onDestroy.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_KILL) && getIntent().getExtras().getInt(EXTRA_KILL) == 1) {
            KeyguardHelper.reenableKeyguard(this);
            finish();
        }
        // calendar must exist before updateTime is called a few lines below, or that call would
        // fail.
        calendar = Calendar.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeReceiver, filter, null, null);
        updateTime();
        artworkSize = AppUtils.getScreenWidth(this) / 4;
    }

    private void initViews() {
        viewFlipper = (CustomViewFlipper) findViewById(R.id.view_flipper);
        currArtwork = (CircleRoateImageSurfaceView) findViewById(R.id.curr_artwork);
        nextArtwork = (CircleRoateImageSurfaceView) findViewById(R.id.next_artwork);
        background = (ImageView) findViewById(R.id.background);
        title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(R.id.sub_title);
        favorite = (ImageView) findViewById(R.id.favorite);
        playlist = (ImageView) findViewById(R.id.playlist);
        playNext = (ImageView) findViewById(R.id.play_next);
        playPrev = (ImageView) findViewById(R.id.play_prev);
        play = (ImageView) findViewById(R.id.play);
        lyricView = (LyricView) findViewById(R.id.lyircView);
        artworkBg = findViewById(R.id.artwork_bg);
        currVideoContainer = (ViewGroup) findViewById(R.id.curr_video_container);
        nextVideoContainer = (ViewGroup) findViewById(R.id.next_video_container);

        favorite.setOnClickListener(favoriteClick);
        playlist.setOnClickListener(playlistClick);
        play.setOnClickListener(playClick);
        playNext.setOnClickListener(playNextClick);
        playPrev.setOnClickListener(playPrevClick);
        viewFlipper.setFlipperCallback(flipListener);
        viewFlipper.setOnClickListener(flipperClick);
        lyricView.setOnLyricClickListener(lyricClick);
        // Initial visibility is chosen from the song that is current when the views are bound.
        updateVideoVisibility();
    }

    /**
     * INVISIBLE rather than GONE keeps each view's layout space, so switching between video and
     * artwork does not move the other views.
     */
    private void updateVideoVisibility() {
        if (isYoutubePlaying()) {
            currVideoContainer.setVisibility(View.VISIBLE);
            nextVideoContainer.setVisibility(View.VISIBLE);
            currArtwork.setVisibility(View.INVISIBLE);
            nextArtwork.setVisibility(View.INVISIBLE);
            artworkBg.setVisibility(View.INVISIBLE);
        } else {
            currVideoContainer.setVisibility(View.INVISIBLE);
            nextVideoContainer.setVisibility(View.INVISIBLE);
            currArtwork.setVisibility(View.VISIBLE);
            nextArtwork.setVisibility(View.VISIBLE);
            artworkBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only songs whose path maps to the YouTube player attach it, and they attach to the container
     * on the flipper's visible page.
     */
    private void startVideo(SongItem3 song) {
        if (song == null) {
            return;
        }
        if (PlayerManager.typeForUrl(song.path) == PlayerType.YoutubePlayer) {
            PlayerManager2.getInstance().attachView(getDisplayedVideoContainer());
        }
    }

    private void stopVideo(SongItem3 song) {
        if (song == null) {
            return;
        }
        // For a YouTube song the player is released, not just detached from its container.
        if (PlayerManager.typeForUrl(song.path) == PlayerType.YoutubePlayer) {
            PlayerManager2.getInstance().releasePlayer();
        }
    }

    @Override
    public void onPlayServiceBound(PlaybackController2 controller) {
        showCurrentSong();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerManager2.getInstance().addStateListener(playbackListener);
        // If the service is not bound yet, the refresh waits for onPlayServiceBound.
        if (isServiceBound()) {
            showCurrentSong();
        }
    }

    /**
     * EventBus handler: the first value of the pair goes to the lyrics view as its progress, with
     * false as the second argument.
     */
    @Subscribe
    public void onEvent(IntPair pair) {
        lyricView.setProgress(pair.getFirst(), false);
    }

    @Override
    public void onPause() {
        PlayerManager2.getInstance().removeStateListener(playbackListener);
        // Releases the YouTube player whenever the screen leaves the foreground; this has no
        // effect for other song types.
        stopVideo(PlayerManager2.getInstance().getCurrentSong());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(timeReceiver);
        super.onDestroy();
    }

    /**
     * Refreshes title, current id, artwork, rotation, play icon and favorite icon from the current
     * song. With no current song (an emptied queue) the screen keeps what it shows.
     */
    private void showCurrentSong() {
        SongItem3 song = PlayerManager2.getInstance().getCurrentSong();
        // updateTitle ignores null itself, so it can run before the null check.
        updateTitle(song);
        if (song == null) {
            return;
        }
        currentId = song.id;
        // Before layout the width is 0, so the cap is used; with artworkSize 270 a width of 200
        // gives 200, and a width of 300 gives 270.
        int width = currArtwork.getWidth();
        int size;
        if (width <= 0 || width >= artworkSize) {
            size = artworkSize;
        } else {
            size = width;
        }
        // The callback gets both this activity and the song it was loaded for, and default_artwork
        // is passed as the fallback drawable.
        ArtworkLoader.loadArtworkWithCallback(this, song, null, R.drawable.default_artwork,
                Priority.NORMAL, size, new LockScreenArtworkCallback(this, song));
        // While playing, only the visible artwork draws and the play button shows the pause icon;
        // when paused, both artwork views stop drawing.
        if (PlayerManager2.getInstance().isPlaying()) {
            displayedArtwork().startDrawing();
            hiddenArtwork().stopDrawing();
            play.setImageResource(R.drawable.pause);
        } else {
            displayedArtwork().stopDrawing();
            hiddenArtwork().stopDrawing();
            play.setImageResource(R.drawable.play);
        }
        // The favorite icon is red or white depending on SongDao's record for this song.
        favorite.setImageResource(SongDao.isFavorite(song) ? R.drawable.favorite_red : R.drawable.favorite_white);
        showArtwork();
    }

    private void updateBackground(Bitmap bitmap, SongItem3 song, int delayMs) {
        int screenHeight = AppUtils.getScreenHeight(this);
        // In landscape (width greater than height) the bitmap is set directly with the mask color;
        // in portrait, for example 1080×1920, a blur task runs on TaskRunner after delayMs.
        if (AppUtils.getScreenWidth(this) > screenHeight) {
            setBackgroundDrawable(new BitmapDrawable(bitmap), getResources().getColor(R.color.common_mask_color));
        } else {
            TaskRunner.execute(new LockScreenBlurBackgroundTask(this, "updateBackground-nowplaying", bitmap, song, screenHeight), delayMs, 0);
        }
    }

    /**
     * 判断主动flipper的position
     */
    private CircleRoateImageSurfaceView displayedArtwork() {
        // Flipper page 0 holds currArtwork, and any other page maps to nextArtwork.
        return viewFlipper.getDisplayedChild() == 0 ? currArtwork : nextArtwork;
    }

    /**
     * Opposite of displayedArtwork: page 0 shown means nextArtwork is hidden.
     */
    private CircleRoateImageSurfaceView hiddenArtwork() {
        return viewFlipper.getDisplayedChild() == 0 ? nextArtwork : currArtwork;
    }

    private ViewGroup getDisplayedVideoContainer() {
        // Uses the same page-to-view mapping as displayedArtwork, so video follows the visible
        // page.
        return viewFlipper.getDisplayedChild() == 0 ? currVideoContainer : nextVideoContainer;
    }

    private void updateTitle(SongItem3 song) {
        if (song != null) {
            // The title reads "Title - Artist"; a null song leaves the previous text in place.
            title.setText(song.title + " - " + song.artist);
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called first, then the default back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onAttachedToWindow() {
        // The flags are added once the window is attached: they keep the screen on, show the
        // window over the lock screen and dismiss a non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive, hide-navigation flags exist from KitKat on and are set again on each
        // focus change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.verbose("MusicLockScreen", "this:" + this + ".onNewIntent");
        // Uses the same kill rule as onCreate; any other new intent only refreshes video versus
        // artwork visibility for the current song.
        if (intent != null && intent.hasExtra(EXTRA_KILL) && intent.getExtras().getInt(EXTRA_KILL) == 1) {
            KeyguardHelper.reenableKeyguard(this);
            finish();
        } else {
            updateVideoVisibility();
        }
    }

    /**
     * update time
     */
    private void updateTime() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        String format;
        // The setting may be null; only "12" selects "hh:mm", so 14:05 shows "02:05", while null
        // or "24" shows "14:05".
        String strTimeFormat = Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
        if (strTimeFormat != null && strTimeFormat.equals("12")) {
            format = "hh:mm";
        } else {
            format = "HH:mm";
        }
        String time = new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
        // The thin typeface is applied only above API 17.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            subTitle.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
        }
        subTitle.setText(time);
    }

    /**
     * 显示歌词
     */
    private void showLyrics() {
        // For YouTube the flipper is hidden and the player released; otherwise the flipper and
        // artwork views are hidden, and either way the lyrics view is shown for the current song.
        if (isYoutubePlaying()) {
            viewFlipper.setVisibility(View.INVISIBLE);
            stopVideo(PlayerManager2.getInstance().getCurrentSong());
        } else {
            viewFlipper.setVisibility(View.INVISIBLE);
            artworkBg.setVisibility(View.INVISIBLE);
            currArtwork.setVisibility(View.INVISIBLE);
            nextArtwork.setVisibility(View.INVISIBLE);
        }
        lyricView.setVisibility(View.VISIBLE);
        lyricView.setSong(PlayerManager2.getInstance().getCurrentSong());
        // showArtwork fades this mask back to 0x00000000.
        fadeMaskColor(0x44000000);
    }

    /**
     * 显示封面
     */
    private void showArtwork() {
        // For YouTube the flipper is shown, video starts in the visible container and fades in
        // over 400 ms; otherwise the artwork views become visible again.
        if (isYoutubePlaying()) {
            viewFlipper.setVisibility(View.VISIBLE);
            lyricView.setVisibility(View.GONE);
            startVideo(PlayerManager2.getInstance().getCurrentSong());
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(400);
            getDisplayedVideoContainer().startAnimation(animation);
        } else {
            viewFlipper.setVisibility(View.VISIBLE);
            artworkBg.setVisibility(View.VISIBLE);
            currArtwork.setVisibility(View.VISIBLE);
            nextArtwork.setVisibility(View.VISIBLE);
        }
        lyricView.setVisibility(View.GONE);
        fadeMaskColor(0x00000000);
    }

    private boolean isYoutubePlaying() {
        SongItem3 song = PlayerManager2.getInstance().getCurrentSong();
        // A null current song counts as not YouTube, so the artwork views are used.
        return song != null && PlayerManager.typeForUrl(song.path) == PlayerType.YoutubePlayer;
    }
}
