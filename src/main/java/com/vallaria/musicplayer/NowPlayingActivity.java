/*
 * Shows the current song's title, artist, progress and artwork on a two-page flipper. For songs
 * whose path maps to the YouTube player type, it shows a video container on that flipper instead,
 * and a lyrics view can replace either. Separate listener objects, each built with this activity,
 * handle clicks, seeking, page changes and player state, and they reach its private members
 * through the static accessors. onResume registers the state and mode listeners with
 * PlayerManager2, and onPause removes them and releases the YouTube player. The views are filled
 * by refreshViews once the play service is bound. Playback progress arrives as IntPair events
 * holding elapsed and total seconds.
 */
package com.vallaria.musicplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvaria.mxmusicplayer.ArtworkLoadListener;
import com.belvaria.mxmusicplayer.ArtworkLoader;
import com.belvaria.mxmusicplayer.AddToPlaylistClickListener;
import com.belvaria.mxmusicplayer.BaseBackgroundActivity;
import com.belvaria.mxmusicplayer.BlurBackgroundTask;
import com.belvaria.mxmusicplayer.CloseClickListener;
import com.belvaria.mxmusicplayer.FavoriteClickListener;
import com.bumptech.glide.Priority;
import com.belvaria.mxmusicplayer.IntPair;
import com.belvaria.mxmusicplayer.NextTrackClickListener;
import com.belvaria.mxmusicplayer.NowPlayingActionClickListener;
import com.belvaria.mxmusicplayer.NowPlayingSecondaryClickListener;
import com.belvaria.mxmusicplayer.PlayModeListener;
import com.belvaria.mxmusicplayer.PlayPauseClickListener;
import com.belvaria.mxmusicplayer.PlayModeClickListener;
import com.belvaria.mxmusicplayer.PlayerManager;
import com.belvaria.mxmusicplayer.PlayerManager2;
import com.belvaria.mxmusicplayer.PlayerType;
import com.belvaria.mxmusicplayer.PlaybackController2;
import com.belvaria.mxmusicplayer.PlaybackStateListener;
import com.belvaria.mxmusicplayer.PlayModeListener2;
import com.belvaria.mxmusicplayer.PlayStateListener;
import com.belvaria.mxmusicplayer.PlaylistClickListener;
import com.belvaria.mxmusicplayer.PreviousTrackClickListener;
import com.belvaria.mxmusicplayer.FlipperCallback;
import com.belvaria.mxmusicplayer.SeekBarListener;
import com.belvaria.mxmusicplayer.SongChangeListener;
import com.belvaria.mxmusicplayer.SongDao;
import com.belvaria.mxmusicplayer.SongInfoClickListener;
import com.belvaria.mxmusicplayer.SongItem3;
import com.belvaria.mxmusicplayer.TaskRunner;
import com.belvaria.mxmusicplayer.AppUtils;
import org.greenrobot.eventbus.Subscribe;
import com.vallaria.musicplayer.lyrics.LyricView;
import com.vallaria.musicplayer.widget.CircleRoateImageSurfaceView;
import com.vallaria.musicplayer.widget.CustomViewFlipper;

public class NowPlayingActivity extends BaseBackgroundActivity {
    private CustomViewFlipper viewFlipper;
    private CircleRoateImageSurfaceView currArtwork, nextArtwork;
    private TextView titleView, subTitleView, elapsedView, durationView, bitrateView;
    private SeekBar seekBar;
    private ImageView equalizerButton, favoriteButton, playButton, nextButton, prevButton, playModeButton, playlistButton;
    private ViewGroup currVideoContainer, nextVideoContainer;
    /**
     * Set in findViews to a quarter of the screen width, and used by refreshViews to limit the
     * width requested from the artwork loader.
     */
    private int artworkMaxWidth;

    private LyricView lyricView;
    private View backButton, menuButton, artworkBg;

    /**
     * This class never reads or writes it directly; the listener classes do so through
     * getSeekPosition and setSeekPosition.
     */
    private long seekPosition;
    /**
     * Stays -1 until refreshViews stores the id of the song it displays. Listeners can read or
     * replace it through the accessors.
     */
    private long songId = -1;

    /**
     * Each listener is built with this activity when the instance is constructed. The click,
     * flipper and seek listeners are attached in findViews, while the state and mode listeners are
     * registered only between onResume and onPause.
     */
    private PlayStateListener playbackListener = new PlaybackStateListener (this);
    private FlipperCallback flipperListener = new SongChangeListener(this);
    private PlayModeListener2 serviceListener = new PlayModeListener(this);
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener (this);
    private View.OnClickListener equalizerClickListener = new AddToPlaylistClickListener(this);
    private View.OnClickListener favoriteClickListener = new FavoriteClickListener(this);
    private View.OnClickListener playModeClickListener = new PlayModeClickListener(this);
    private View.OnClickListener playlistClickListener = new PlaylistClickListener(this);
    private View.OnClickListener playClickListener = new PlayPauseClickListener(this);
    private View.OnClickListener nextClickListener = new NextTrackClickListener(this);
    private View.OnClickListener prevClickListener = new PreviousTrackClickListener(this);
    private View.OnClickListener backClickListener = new CloseClickListener(this);
    private View.OnClickListener menuClickListener = new SongInfoClickListener(this);
    private View.OnClickListener flipperClickListener = new NowPlayingActionClickListener(this);
    private View.OnClickListener lyricClickListener = new NowPlayingSecondaryClickListener(this);

    /**
     * Static accessors let the listener classes built with this activity reach its private
     * members.
     */
    public static CircleRoateImageSurfaceView getDisplayedArtwork(NowPlayingActivity activity) {
        return activity.getDisplayedArtwork();
    }

    public static CircleRoateImageSurfaceView getHiddenArtwork(NowPlayingActivity activity) {
        return activity.getHiddenArtwork();
    }

    /**
     * Unlike getDisplayedArtwork, always returns the first flipper page, whichever page is
     * showing.
     */
    public static CircleRoateImageSurfaceView getCurrArtwork(NowPlayingActivity activity) {
        return activity.currArtwork;
    }

    public static int getArtworkMaxWidth(NowPlayingActivity activity) {
        return activity.artworkMaxWidth;
    }

    public static ImageView getPlayButton(NowPlayingActivity activity) {
        return activity.playButton;
    }

    public static ImageView getFavoriteButton(NowPlayingActivity activity) {
        return activity.favoriteButton;
    }

    public static ImageView getPlayModeButton(NowPlayingActivity activity) {
        return activity.playModeButton;
    }

    public static LyricView getLyricView(NowPlayingActivity activity) {
        return activity.lyricView;
    }

    public static CustomViewFlipper getViewFlipper(NowPlayingActivity activity) {
        return activity.viewFlipper;
    }

    public static long getSeekPosition(NowPlayingActivity activity) {
        return activity.seekPosition;
    }

    public static void setSeekPosition(NowPlayingActivity activity, long seekPosition) {
        activity.seekPosition = seekPosition;
    }

    public static long getSongId(NowPlayingActivity activity) {
        return activity.songId;
    }

    public static void setSongId(NowPlayingActivity activity, long songId) {
        activity.songId = songId;
    }

    public static void showSongInfo(NowPlayingActivity activity, SongItem3 song) {
        activity.showSongInfo(song);
    }

    public static void attachVideoContainer(NowPlayingActivity activity, SongItem3 song) {
        activity.attachVideoContainer(song);
    }

    public static void updateBackground(NowPlayingActivity activity, Bitmap bitmap, SongItem3 song, int flags) {
        activity.updateBackground(bitmap, song, flags);
    }

    public static void showLyrics(NowPlayingActivity activity) {
        activity.showLyrics();
    }

    public static void showArtwork(NowPlayingActivity activity) {
        activity.showArtwork();
    }


    /**
     * Takes an Activity because overridePendingTransition, which sets the open animations, is an
     * Activity method.
     */
    public static void launch(Activity activity){
        activity.startActivity(new Intent(activity, NowPlayingActivity.class));
        activity.overridePendingTransition(R.anim.open_enter_anim, R.anim.open_exit_anim);
    }

    public static void launchFromContext(Context context){
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a Context that is
        // not an Activity; no transition animation is applied on this path.
        context.startActivity(new Intent(context, NowPlayingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_playing);
        // Must follow setContentView, because every lookup in findViews searches that layout.
        findViews();
    }

    private void findViews(){
        viewFlipper = (CustomViewFlipper) findViewById(R.id.view_flipper);
        currArtwork = (CircleRoateImageSurfaceView) findViewById(R.id.curr_artwork);
        nextArtwork = (CircleRoateImageSurfaceView) findViewById(R.id.next_artwork);

        titleView = (TextView) findViewById(R.id.title);
        subTitleView = (TextView) findViewById(R.id.sub_title);

        seekBar = (SeekBar) findViewById(R.id.seekbar);
        equalizerButton = (ImageView) findViewById(R.id.equalizer);
        favoriteButton = (ImageView) findViewById(R.id.favorite);
        playModeButton = (ImageView) findViewById(R.id.playmode);
        playlistButton = (ImageView) findViewById(R.id.playlist);
        nextButton = (ImageView) findViewById(R.id.play_next);
        prevButton = (ImageView) findViewById(R.id.play_prev);
        playButton = (ImageView) findViewById(R.id.play);
        elapsedView = (TextView) findViewById(R.id.eclapse);
        durationView = (TextView) findViewById(R.id.duration);
        bitrateView = (TextView) findViewById(R.id.bitrate);
        backButton = findViewById(R.id.back);
        menuButton = findViewById(R.id.menu);
        lyricView = (LyricView) findViewById(R.id.lyircView);
        artworkBg = findViewById(R.id.artwork_bg);
        currVideoContainer = (ViewGroup) findViewById(R.id.curr_video_container);
        nextVideoContainer = (ViewGroup) findViewById(R.id.next_video_container);

        equalizerButton.setOnClickListener(equalizerClickListener);
        favoriteButton.setOnClickListener(favoriteClickListener);
        playModeButton.setOnClickListener(playModeClickListener);
        playlistButton.setOnClickListener(playlistClickListener);
        playButton.setOnClickListener(playClickListener);
        nextButton.setOnClickListener(nextClickListener);
        prevButton.setOnClickListener(prevClickListener);
        backButton.setOnClickListener(backClickListener);
        menuButton.setOnClickListener(menuClickListener);
        viewFlipper.setOnClickListener(flipperClickListener);
        lyricView.setOnLyricClickListener(lyricClickListener);

        // The flipper gets a separate callback object in addition to its click listener.
        viewFlipper.setFlipperCallback(flipperListener);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        // For example, a 1080 px wide screen gives a cap of 270 px.
        artworkMaxWidth = AppUtils.getScreenWidth(this) / 4;

        // Sets video-versus-artwork visibility from the current song before any bound refresh has
        // happened.
        updateVideoVisibility();
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // A reused instance does not run onCreate again, so visibility is recomputed here for
        // whatever song is now current.
        updateVideoVisibility();
    }

    /**
     * Both pages change together, so the flipper shows the same kind of content on either page:
     * video containers for a YouTube song, otherwise artworks plus their background.
     */
    private void updateVideoVisibility(){
        if(isYoutubeSong()){
            currVideoContainer.setVisibility(View.VISIBLE);
            nextVideoContainer.setVisibility(View.VISIBLE);
            currArtwork.setVisibility(View.INVISIBLE);
            nextArtwork.setVisibility(View.INVISIBLE);
            artworkBg.setVisibility(View.INVISIBLE);
        }else {
            currVideoContainer.setVisibility(View.INVISIBLE);
            nextVideoContainer.setVisibility(View.INVISIBLE);
            currArtwork.setVisibility(View.VISIBLE);
            nextArtwork.setVisibility(View.VISIBLE);
            artworkBg.setVisibility(View.VISIBLE);
        }
    }

    // true when the current song is played by the YouTube player
    private boolean isYoutubeSong(){
        SongItem3 songInfo = PlayerManager2.getInstance().getCurrentSong();

        // With no current song this returns false, so the artwork layout is used.
        return songInfo != null && (PlayerManager.typeForUrl(songInfo.path) == PlayerType.YoutubePlayer);
    }

    @Override
    public void onPlayServiceBound(final PlaybackController2 player) {
        refreshViews();
    }

    @Override
    public void onResume(){
        super.onResume();

        // These adds must stay paired with the removes in onPause, so that player callbacks reach
        // this screen only while it is resumed.
        PlayerManager2.getInstance().addStateListener(this.playbackListener);
        PlayerManager2.getInstance().addModeListener(this.serviceListener);
        // When returning to an already bound service, onPlayServiceBound will not fire again, so
        // the refresh happens here.
        if(isServiceBound()){
            refreshViews();
        }
    }

    @Subscribe
    public void onEvent(IntPair event){
        // The first value is elapsed seconds and the second is total seconds, matching
        // updateProgress; the lyrics view receives the elapsed value.
        updateProgress(event.getFirst(), event.getSecond());
        lyricView.setProgress(event.getFirst(), false);
    }

    @Override
    public void onPause(){
        PlayerManager2.getInstance().removeStateListener(this.playbackListener);
        PlayerManager2.getInstance().removeModeListener(this.serviceListener);

        // For a YouTube song this releases the player through PlayerManager2; for any other song,
        // or no song, nothing happens.
        detachVideo(PlayerManager2.getInstance().getCurrentSong());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refreshes text, progress, artwork, rotation and favorite icon. With no current song (an
     * emptied queue) the screen keeps what it shows.
     */
    private void refreshViews(){
        SongItem3 song = PlayerManager2.getInstance().getCurrentSong();
        // Called before the null check; showSongInfo itself ignores a null song.
        showSongInfo(song);
        if (song == null) {
            return;
        }
        // Progress restarts at 0 of the song's duration until the next IntPair event arrives.
        updateProgress(0, song.duration);

        songId = song.id;
        int artworkToSetWidth = currArtwork.getWidth();
        int maxExpectedWidth = artworkMaxWidth;
        // Chooses the load width: an unmeasured view (0) or one at least as wide as the cap uses
        // the cap. With a 1080 px screen the cap is 270, so a measured 400 gives 270, a measured
        // 200 gives 200 and an unmeasured view gives 270.
        if( artworkToSetWidth <= 0 || artworkToSetWidth >= maxExpectedWidth){
            artworkToSetWidth = maxExpectedWidth;
        }

        ArtworkLoadListener listener = new ArtworkLoadListener(this, song);
        // Loads with default_artwork as the fallback resource, at Glide's NORMAL priority; the
        // ArtworkLoadListener receives this activity and the song.
        ArtworkLoader.loadArtworkWithCallback(this, song, null, R.drawable.default_artwork, Priority.NORMAL, artworkToSetWidth, listener);

        // While playing, only the visible page draws and the button shows the pause icon; when
        // paused, both pages stop drawing and the button shows the play icon.
        if(PlayerManager2.getInstance().isPlaying()){
            getDisplayedArtwork().startDrawing();
            getHiddenArtwork().stopDrawing();
            playButton.setImageResource(R.drawable.pause);
        }else {
            getDisplayedArtwork().stopDrawing();
            getHiddenArtwork().stopDrawing();
            playButton.setImageResource(R.drawable.play);
        }

        favoriteButton.setImageResource(SongDao.isFavorite(song) ? R.drawable.favorite_red :R.drawable.favorite_white);
        // Ends in artwork mode, so any refresh also dismisses an open lyrics view.
        showArtwork();
    }

    private void attachVideoContainer(SongItem3 song){
        if(song == null){
            return;
        }

        if(PlayerManager.typeForUrl(song.path) == PlayerType.YoutubePlayer){
            // The video goes into the container of the page currently shown by the flipper.
            ViewGroup parent = getVideoContainer();
            PlayerManager2.getInstance().attachView(parent);
        }
    }

    private void detachVideo(SongItem3 song){
        if(song == null){
            return;
        }

        if(!(PlayerManager.typeForUrl(song.path) == PlayerType.YoutubePlayer)){
            return;
        }

        // Only YouTube songs reach this line; showArtwork attaches the player again later.
        PlayerManager2.getInstance().releasePlayer();
    }

    private void updateProgress(int currentSeconds, int totalSeconds){
        // The seek bar's units are seconds, because both max and progress are given in seconds.
        seekBar.setMax(totalSeconds);
        seekBar.setProgress(currentSeconds);
        elapsedView.setText(AppUtils.formatDuration(currentSeconds));
        durationView.setText(AppUtils.formatDuration(totalSeconds));
    }

    private void updateBackground(Bitmap bitmap, SongItem3 song, int artworkToSetWidth){
        int height = AppUtils.getScreenHeight(this);
        int width = AppUtils.getScreenWidth(this);
        // Landscape (width greater than height) uses the bitmap unblurred under the mask colour
        // and returns early. Portrait hands the bitmap, song and screen height to a
        // BlurBackgroundTask run through TaskRunner.
        if(width > height){
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            setBackgroundDrawable(drawable, getResources().getColor(R.color.common_mask_color));
            return;
        }

        BlurBackgroundTask task = new BlurBackgroundTask(this, "updateBackground-nowplaying", bitmap, song, height);
        TaskRunner.execute(task, artworkToSetWidth, 0);
    }

    private CircleRoateImageSurfaceView getDisplayedArtwork(){
        // Page 0 maps to currArtwork; any other page maps to nextArtwork.
        return (viewFlipper.getDisplayedChild() == 0) ? currArtwork : nextArtwork;
    }

    /**
     * Always the opposite page of getDisplayedArtwork.
     */
    private CircleRoateImageSurfaceView getHiddenArtwork(){
        return (viewFlipper.getDisplayedChild() == 0) ? nextArtwork : currArtwork;
    }

    private ViewGroup getVideoContainer(){
        // Uses the same page mapping as the artwork getters, so the video and the artwork of one
        // page stay paired.
        return (viewFlipper.getDisplayedChild() == 0) ? currVideoContainer : nextVideoContainer;
    }

    private void showSongInfo(SongItem3 song){
        // A null song leaves the previous title and artist showing.
        if(song != null){
            titleView.setText(song.title);
            subTitleView.setText(song.artist);
        }
    }

    private void showLyrics(){
        // A YouTube song also releases its video player, because the flipper that hosts it is
        // hidden. For other songs the artworks and their background are hidden as well.
        if(isYoutubeSong()){
            viewFlipper.setVisibility(View.INVISIBLE);
            detachVideo(PlayerManager2.getInstance().getCurrentSong());
        }else {
            viewFlipper.setVisibility(View.INVISIBLE);
            artworkBg.setVisibility(View.INVISIBLE);
            currArtwork.setVisibility(View.INVISIBLE);
            nextArtwork.setVisibility(View.INVISIBLE);
        }
        lyricView.setVisibility(View.VISIBLE);
        lyricView.setSong(PlayerManager2.getInstance().getCurrentSong());
        // showArtwork fades the mask back to 0x0, so switching between the two views toggles the
        // mask.
        fadeMaskColor(0x44000000);
    }

    private void showArtwork(){
        if(isYoutubeSong()){

            viewFlipper.setVisibility(View.VISIBLE);
            lyricView.setVisibility(View.GONE);

            SongItem3 song = PlayerManager2.getInstance().getCurrentSong();
            // Re-attaches the video player to the displayed page, since showLyrics or onPause may
            // have released it.
            attachVideoContainer(song);

            // Fades the video container in from alpha 0 to 1 over 400 ms.
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(400);
            ViewGroup parent = (viewFlipper.getDisplayedChild() == 0) ? currVideoContainer : nextVideoContainer;
            parent.startAnimation(animation);


        }else {
            viewFlipper.setVisibility(View.VISIBLE);
            artworkBg.setVisibility(View.VISIBLE);
            currArtwork.setVisibility(View.VISIBLE);
            nextArtwork.setVisibility(View.VISIBLE);
        }
        // Both branches hide the lyrics view with GONE, so it takes no layout space.
        lyricView.setVisibility(View.GONE);
        fadeMaskColor(0x0);
    }
}
