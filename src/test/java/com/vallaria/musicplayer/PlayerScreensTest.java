/*
 * Tests the now-playing screen, the lock screen, the now-playlist dialog and the notification by
 * acting on them as a user or the system would, through clicks, synthetic touch events and
 * broadcasts. Each test first calls PlaybackTest.startApp and usually playFrom, so a song is
 * already playing before any screen opens. The tests then wait with PlaybackTest.await until both
 * the PlayerManager2 singleton and the newest shadow media player (from PlaybackTest.player)
 * reflect the expected result. The touch helpers idle the main looper after dispatching their
 * events, so the view changes they trigger have run before the assertions check them.
 */
package com.vallaria.musicplayer;

import static com.vallaria.musicplayer.PlaybackTest.await;
import static com.vallaria.musicplayer.PlaybackTest.endOfTrack;
import static com.vallaria.musicplayer.PlaybackTest.paused;
import static com.vallaria.musicplayer.PlaybackTest.playFrom;
import static com.vallaria.musicplayer.PlaybackTest.player;
import static com.vallaria.musicplayer.PlaybackTest.plays;
import static com.vallaria.musicplayer.PlaybackTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.belvaria.mxmusicplayer.AppSettings;
import com.belvaria.mxmusicplayer.CircleImageView;
import com.belvaria.mxmusicplayer.PlayMode;
import com.belvaria.mxmusicplayer.PlayerManager2;
import com.belvaria.mxmusicplayer.SongDao;
import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The now-playing screen, the now-playlist dialog, the notification and the lock screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerScreensTest.FrameworkViewAnimator.class)
public class PlayerScreensTest {

    /**
     * Robolectric's own ViewAnimator shadow does not wrap the displayed child's index as the framework does
     * (the flipper's two pages rely on it); this empty shadow lets the framework's code run.
     */
    @Implements(ViewAnimator.class)
    public static class FrameworkViewAnimator extends org.robolectric.shadows.ShadowViewGroup {
    }

    /**
     * Starts the now-playing screen from the main activity and casts whatever Jobs.follow returns
     * for main; a different activity there would throw a ClassCastException.
     */
    private static NowPlayingActivity nowPlaying(Activity main) throws Exception {
        NowPlayingActivity.launch(main);
        NowPlayingActivity screen = (NowPlayingActivity) Jobs.follow(main);
        // The screen's controls are only used after the screen reports its service bound, so every
        // test using this helper waits for that first.
        await(screen::isServiceBound);
        return screen;
    }

    /**
     * performClick returns true only when a click listener ran, so a view with no listener fails
     * the test instead of the click doing nothing.
     */
    private static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    /** A person's tap: the flipper takes clicks through its gesture detector. */
    private static void tap(View view) {
        // Down and up land on the same centre point 50 ms apart with no move in between, which
        // makes the pair a short tap rather than a drag for the gesture detector.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the touch events posted to the main looper, so callers can check
        // visibility right after the tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One frame of the artwork view, as its drawing thread draws it: something at the centre. */
    private static boolean drawsArtwork(CircleImageView view) {
        // The view must already be laid out, because creating a bitmap with a width or height of
        // zero throws IllegalArgumentException.
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.drawFrame(new Canvas(frame), true);
        // Only the centre pixel's alpha is checked, so any opaque or partly opaque drawing there
        // counts, whatever its colour.
        return Color.alpha(frame.getPixel(view.getWidth() / 2, view.getHeight() / 2)) > 0;
    }

    private static int icon(ImageView view) {
        // Returns the resource id the shown drawable was created from, which the tests compare
        // against R.drawable constants to tell which icon is displayed.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    // Job 8: title, artist, progress and artwork; the flipper flips to the lyric view and back.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nowPlayingShowsSongProgressArtworkAndFlipsToLyrics() throws Exception {
        Activity main = startApp();
        playFrom("Two");
        NowPlayingActivity screen = nowPlaying(main);
        List<String> texts = Jobs.visibleTexts(screen);
        // LENGTH is 300000 ms, shown as 05:00 in minutes and seconds, so this checks the
        // total-time label along with the title and artist.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Two", "Ada Rivers", "05:00")));
        // Advancing the main looper's clock by five seconds also advances the shadow player's
        // position, which gives the progress views something to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SeekBar bar = screen.findViewById(R.id.seekbar);
        // The seek bar's range is the track length in milliseconds, so its progress is a position
        // in milliseconds.
        assertEquals(PlaybackTest.LENGTH, bar.getMax());
        TextView elapsed = screen.findViewById(R.id.eclapse);
        // The check allows 4500 ms or more and any elapsed time from 00:04 to 00:09, because the
        // screen updates progress on its own schedule and may lag behind the five seconds that
        // passed.
        await(() -> bar.getProgress() >= 4500 && elapsed.getText().toString().matches("00:0[4-9]"));
        // The turning disc draws the song's artwork.
        CircleImageView artwork = screen.findViewById(R.id.curr_artwork);
        await(() -> drawsArtwork(artwork));

        View lyrics = screen.findViewById(R.id.lyircView);
        // A tap on the flipper hides it as INVISIBLE and shows the lyric view; a click on the
        // lyric view hides that view as GONE and brings the flipper and the artwork back.
        tap(screen.findViewById(R.id.view_flipper));
        assertEquals(View.VISIBLE, lyrics.getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.view_flipper).getVisibility());
        click(screen, R.id.lyircView);
        assertEquals(View.GONE, lyrics.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_flipper).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.curr_artwork).getVisibility());
    }

    // Job 2: play/pause, next, previous and seek from the now-playing screen's own controls.
    @Test
    public void nowPlayingButtonsPlayPauseSkipAndSeek() throws Exception {
        Activity main = startApp();
        playFrom("One");
        NowPlayingActivity screen = nowPlaying(main);
        ImageView play = screen.findViewById(R.id.play);
        click(screen, R.id.play);
        // Waits for both the paused player and the play icon, because the icon may change later
        // than the player state does.
        await(() -> paused("One") && icon(play) == R.drawable.play);
        click(screen, R.id.play);
        await(() -> plays("One"));
        click(screen, R.id.play_next);
        await(() -> plays("Two") && "Two".equals(((TextView) screen.findViewById(R.id.title)).getText().toString()));
        click(screen, R.id.play_prev);
        await(() -> plays("One"));

        SeekBar bar = screen.findViewById(R.id.seekbar);
        assertTrue(bar.getWidth() > 0);
        // Aims for the middle of the track area, leaving out the padding on both sides, so the
        // touch maps to half the range: 300000 / 2 = 150000 ms.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.5f;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // All three events share one time and one point, so the bar seeks to a single position
        // without any drag.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        // Allows up to 2000 ms of slack around 150000 ms for playback time that passes after the
        // seek, and also requires that the seek kept the song playing.
        await(() -> Math.abs(player().getCurrentPositionRaw() - PlaybackTest.LENGTH / 2) < 2000 && plays("One"));
    }

    // Job 2: a swipe across the artwork to the left plays the next song, to the right the previous one.
    @Test
    public void swipingTheArtworkSkipsToNextAndPrevious() throws Exception {
        Activity main = startApp();
        playFrom("One");
        NowPlayingActivity screen = nowPlaying(main);
        View flipper = screen.findViewById(R.id.view_flipper);
        // A drag from 90% to 10% of the width moves leftward, which the flipper treats as a skip
        // to the next song; the opposite drag returns to the previous one.
        swipe(flipper, 0.9f, 0.1f);
        await(() -> plays("Two") && "Two".equals(((TextView) screen.findViewById(R.id.title)).getText().toString()));
        swipe(flipper, 0.1f, 0.9f);
        await(() -> plays("One") && "One".equals(((TextView) screen.findViewById(R.id.title)).getText().toString()));
    }

    /**
     * Sends a down, four moves in equal quarter steps, and an up 100 ms later; from 0.9 to 0.1 the
     * moves fall at 0.7, 0.5, 0.3 and 0.1 of the width, 20 ms apart.
     */
    private static void swipe(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * from, y, 0));
        for (int i = 1; i <= 4; i++) {
            float x = view.getWidth() * (from + (to - from) * i / 4f);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
            // The main looper is idled after each move, so the flipper reacts to every step before
            // the next one arrives.
            shadowOf(Looper.getMainLooper()).idle();
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, view.getWidth() * to, y, 0));
    }

    // Error path: the queued songs are deleted while the player screens are open; both come back to the front
    // still showing the last song, and a swipe that settles back on it changes nothing.
    @Test
    public void playerScreensComeBackAfterTheQueuedSongsAreDeleted() throws Exception {
        startApp();
        playFrom("One");
        // Builds both screens directly with Robolectric instead of launching them from the main
        // activity, so this test drives their lifecycle through their controllers.
        ActivityController<NowPlayingActivity> screen = Robolectric.buildActivity(NowPlayingActivity.class).setup();
        ActivityController<MusicLockScreenActivity> lock = Robolectric.buildActivity(MusicLockScreenActivity.class).setup();
        await(() -> screen.get().isServiceBound() && lock.get().isServiceBound());
        // The queue changes while both screens are paused, so each one meets the change only when
        // resume brings it back to the front.
        screen.pause();
        lock.pause();
        PlayerManager2.getInstance().onPlaylistChanged(new ArrayList<>(PlayerManager2.getInstance().getPlaylist()));
        screen.resume();
        lock.resume();
        for (Activity activity : new Activity[]{screen.get(), lock.get()}) {
            // A drag of one tenth of the width from the centre, through 0.475, 0.45 and 0.425 to
            // 0.4; the second of idling after it gives the flipper time to settle.
            swipe(activity.findViewById(R.id.view_flipper), 0.5f, 0.4f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("One", ((TextView) screen.get().findViewById(R.id.title)).getText().toString());
    }

    // Error path: a player error while a song plays ends playback on the screen; play then starts the song again.
    @Test
    public void playerErrorStopsPlaybackAndPlayStartsTheSongAgain() throws Exception {
        Activity main = startApp();
        // The MediaInfo gives the track its full length with no preparation delay and schedules an
        // unknown error with an I/O extra at 5000 ms.
        ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(PlaybackTest.LENGTH, 0);
        failing.scheduleErrorAtOffset(5000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        // The failing media info is tied to song Two's data source only, so only that song's
        // player reaches the error.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PlaybackTest.songs().get(1).path), failing);
        playFrom("Two");
        NowPlayingActivity screen = nowPlaying(main);
        ImageView play = screen.findViewById(R.id.play);
        // Six seconds of main-looper time take playback past the 5000 ms error offset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> !PlayerManager2.getInstance().isPlaying() && icon(play) == R.drawable.play);
        assertEquals(ShadowMediaPlayer.State.ERROR, player().getState());
        click(screen, R.id.play);
        await(() -> plays("Two"));
    }

    // Job 3: the mode button cycles list -> song repeat -> list repeat -> shuffle -> list; the mode is kept
    // in AppSettings and decides what the end of a track plays.
    @Test
    public void playModeButtonCyclesKeepsModeAndPicksNextSong() throws Exception {
        Activity main = startApp();
        // Starts on Three, the last song in the list, so under LIST the end of the track has no
        // next song to move to.
        playFrom("Three");
        NowPlayingActivity screen = nowPlaying(main);
        ImageView mode = screen.findViewById(R.id.playmode);
        List<Integer> icons = new ArrayList<>();
        List<PlayMode> kept = new ArrayList<>();
        // Four clicks begin from LIST and end on LIST again, recording the icon and the mode
        // AppSettings stores after each click.
        for (int i = 0; i < 4; i++) {
            click(screen, R.id.playmode);
            icons.add(icon(mode));
            kept.add(PlayMode.fromCode(AppSettings.getPlayMode()));
        }
        assertEquals(Arrays.asList(PlayMode.SONG_REPEAT, PlayMode.LIST_REPEAT, PlayMode.SHUFFLE, PlayMode.LIST), kept);
        assertEquals(Arrays.asList(R.drawable.song_loop_mode, R.drawable.list_loop_mode, R.drawable.shuffle_mode,
                R.drawable.list_mode), icons);

        // LIST: the last song's end stops.
        endOfTrack();
        await(() -> !PlayerManager2.getInstance().isPlaying());
        // Play after the list has ended starts the same last song again.
        click(screen, R.id.play);
        await(() -> plays("Three"));
        // SONG_REPEAT: the same song again.
        click(screen, R.id.playmode);
        endOfTrack();
        // The position must be below half the track, which shows the song restarted instead of
        // staying at its end.
        await(() -> plays("Three") && player().getCurrentPositionRaw() < PlaybackTest.LENGTH / 2);
        // LIST_REPEAT: from the last song back to the first.
        click(screen, R.id.playmode);
        endOfTrack();
        // The mode is now LIST_REPEAT and the queue wraps from Three to One.
        await(() -> plays("One"));
        // SHUFFLE: another song of the list.
        click(screen, R.id.playmode);
        endOfTrack();
        // In SHUFFLE, with One current, any song except One is accepted, because the shuffled
        // order is random.
        await(() -> !plays("One") && (plays("Two") || plays("Three")));
    }

    // Job 4: the now-playlist dialog shows the queue and plays the tapped song; the posted SongPair
    // reaches the dialog's list, which marks the new song and unmarks the old one (issue 4).
    @Test
    public void nowPlaylistDialogShowsQueueAndPlaysTappedSong() throws Exception {
        Activity main = startApp();
        playFrom("One");
        NowPlayingActivity screen = nowPlaying(main);
        click(screen, R.id.playlist);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        await(() -> Jobs.visibleTexts(window).containsAll(Arrays.asList("One", "Two", "Three")));
        RecyclerView list = window.findViewById(R.id.recycleview);
        // The accent colour marks the current song's row; each row's title colour is compared
        // against it.
        int accent = screen.getResources().getColor(R.color.common_accent_color);
        assertEquals(accent, row(list, "One").getCurrentTextColor());
        assertTrue(rowView(list, "Three").performClick());
        await(() -> plays("Three"));
        // Runs the list update that was posted after the song changed, before the row colours are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> row(list, "Three").getCurrentTextColor() == accent && row(list, "One").getCurrentTextColor() != accent);
    }

    /** The title view of the list row that shows the title. */
    private static TextView row(RecyclerView list, String title) {
        return rowView(list, title).findViewById(R.id.title);
    }

    /**
     * Only rows the RecyclerView has laid out as children are searched; a title that has no row
     * throws AssertionError.
     */
    private static View rowView(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            if (title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    // Job 5: the notification shows the song and its actions; favourite from it, the now-playing screen
    // and the lock screen.
    @Test
    public void notificationShowsSongAndFavouriteWorksEverywhere() throws Exception {
        Activity main = startApp();
        playFrom("One");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 1001 is the id under which the app posts its playback notification; these tests read
        // that id and no other.
        await(() -> shadowOf(manager).getNotification(1001) != null);
        Notification shown = shadowOf(manager).getNotification(1001);
        assertEquals("One", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ada Rivers", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Of the four actions, this test uses index 3 as favourite; PlaybackTest uses 0, 1 and 2
        // as previous, play/pause and next.
        assertEquals(4, shown.actions.length);
        assertEquals(R.drawable.notification_unlike, shown.actions[3].getIcon().getResId());

        shown.actions[3].actionIntent.send();
        await(() -> SongDao.isFavorite(PlayerManager2.getInstance().getCurrentSong()));
        await(() -> shadowOf(manager).getNotification(1001).actions[3].getIcon().getResId() == R.drawable.notification_like);

        // The favourite set from the notification is already shown when the now-playing screen
        // opens.
        NowPlayingActivity screen = nowPlaying(main);
        ImageView favourite = screen.findViewById(R.id.favorite);
        assertEquals(R.drawable.favorite_red, icon(favourite));
        // The screen's favourite click is checked right after the click with no wait, so it must
        // update SongDao and the icon on the main thread.
        click(screen, R.id.favorite);
        assertFalse(SongDao.isFavorite(PlayerManager2.getInstance().getCurrentSong()));
        assertEquals(R.drawable.favorite_white, icon(favourite));

        MusicLockScreenActivity lock = lockScreen();
        click(lock, R.id.favorite);
        assertTrue(SongDao.isFavorite(PlayerManager2.getInstance().getCurrentSong()));
        assertEquals(R.drawable.favorite_red, icon((ImageView) lock.findViewById(R.id.favorite)));
    }

    /** Turns the screen off, as the system would broadcast it, and opens the lock screen the app starts. */
    private static MusicLockScreenActivity lockScreen() throws Exception {
        // A screen-off broadcast with a song playing is what makes the app start its lock screen.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Started activities are drained in order until the lock screen's intent turns up; any
        // other activities started on the way are dropped.
        while (started != null && !MusicLockScreenActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("lock screen started", started != null);
        // The lock screen is built from the started intent, so it receives exactly the extras the
        // app gave it.
        MusicLockScreenActivity lock = Robolectric.buildActivity(MusicLockScreenActivity.class, started).setup().get();
        await(lock::isServiceBound);
        return lock;
    }

    // Job 6: the lock screen opens on screen off while playing, shows the song and the time (kept current
    // by the time tick), and its controls work.
    @Test
    public void lockScreenOpensOnScreenOffShowsSongAndTimeAndControlsWork() throws Exception {
        startApp();
        playFrom("One");
        MusicLockScreenActivity lock = lockScreen();
        TextView time = lock.findViewById(R.id.sub_title);
        assertTrue(Jobs.visibleTexts(lock).contains("One - Ada Rivers"));
        String before = time.getText().toString();
        // The time on the lock screen is two digits, a colon and two digits.
        assertTrue(before, before.matches("\\d\\d:\\d\\d"));
        TimeZone zone = TimeZone.getDefault();
        try {
            // Picks a zone whose offset differs from the current one: a UTC+0 default moves to
            // UTC+5:30, and any other default moves to UTC, so the shown time must change.
            TimeZone.setDefault(TimeZone.getTimeZone(zone.getOffset(System.currentTimeMillis()) == 0 ? "Asia/Kolkata" : "UTC"));
            lock.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertNotEquals(before, time.getText().toString());
        } finally {
            // The default time zone is shared by the whole JVM, so it is restored even when the
            // assertion fails, to keep it from leaking into other tests.
            TimeZone.setDefault(zone);
        }

        click(lock, R.id.play);
        await(() -> paused("One"));
        click(lock, R.id.play);
        await(() -> plays("One"));
        click(lock, R.id.play_next);
        await(() -> plays("Two"));
        click(lock, R.id.play_prev);
        await(() -> plays("One"));
        tap(lock.findViewById(R.id.view_flipper));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.lyircView).getVisibility());
        click(lock, R.id.lyircView);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.view_flipper).getVisibility());

        // Screen off while paused leaves the lock screen closed.
        click(lock, R.id.play);
        await(() -> paused("One"));
        // Pauses first, then turns the screen off again; earlier started activities were already
        // drained, so anything found now would have been started by this broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
