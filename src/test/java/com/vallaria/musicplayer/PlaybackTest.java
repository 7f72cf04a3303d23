package com.vallaria.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.belvaria.mxmusicplayer.MediaItem;
import com.belvaria.mxmusicplayer.PlayMode;
import com.belvaria.mxmusicplayer.PlayQueue2;
import com.belvaria.mxmusicplayer.PlayerManager2;
import com.belvaria.mxmusicplayer.SongDao;
import com.belvaria.mxmusicplayer.SongItem3;
import com.belvaria.mxmusicplayer.TrackOptionsDialog;
import com.vallaria.musicplayer.headset.RemoteMediaButtonReceiver;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Playback through PlayService as the app starts it: queue, controls, play modes, queue edits, audio focus. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /** Five minutes: long enough that the clock the waits move on does not end a track by itself. */
    static final int LENGTH = 300000;
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Three songs in the library, the app started to its main screen and its queue restored; returns the main screen. */
    static Activity startApp() throws Exception {
        Jobs.newProcess();
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MediaHost.install();
        MediaHost.song("One", "Ada Rivers", "First Songs", LENGTH);
        MediaHost.song("Two", "Ada Rivers", "First Songs", LENGTH);
        MediaHost.song("Three", "The Lanterns", "Roads", LENGTH);
        Activity main = Jobs.launchToMain();
        // The main screen restores the last queue (last played and recently added songs) on its own.
        Jobs.waitFor(() -> PlayerManager2.getInstance().getCurrentSong() != null);
        return main;
    }

    /** The library's songs in title order One, Two, Three (as a list screen would hand them over). */
    static List<SongItem3> songs() {
        List<SongItem3> all = SongDao.getAllSongs();
        List<SongItem3> ordered = new ArrayList<>();
        for (String title : new String[]{"One", "Two", "Three"}) {
            for (SongItem3 song : all) {
                if (song.title.equals(title)) {
                    ordered.add(song);
                }
            }
        }
        return ordered;
    }

    static ShadowMediaPlayer player() {
        return players.get(players.size() - 1);
    }

    /** The player has the song's file and is playing it, and the app reports that song as current. */
    static boolean plays(String title) {
        SongItem3 current = PlayerManager2.getInstance().getCurrentSong();
        return current != null && current.title.equals(title) && PlayerManager2.getInstance().isPlaying()
                && !players.isEmpty() && player().getState() == ShadowMediaPlayer.State.STARTED
                && player().getDataSource().equals(DataSource.toDataSource(current.path));
    }

    static boolean paused(String title) {
        SongItem3 current = PlayerManager2.getInstance().getCurrentSong();
        return current != null && current.title.equals(title) && !PlayerManager2.getInstance().isPlaying()
                && player().getState() == ShadowMediaPlayer.State.PAUSED;
    }

    static void playFrom(String title) throws Exception {
        List<SongItem3> songs = songs();
        for (SongItem3 song : songs) {
            if (song.title.equals(title)) {
                PlayerManager2.getInstance().playListFrom(songs, song);
                break;
            }
        }
        await(() -> plays(title));
    }

    /** Jobs.waitFor, telling on time-out what the app and the player were doing. */
    static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        try {
            Jobs.waitFor(condition);
        } catch (AssertionError e) {
            SongItem3 current = PlayerManager2.getInstance().getCurrentSong();
            throw new AssertionError("timed out: current song " + (current == null ? null : current.title)
                    + ", playing " + PlayerManager2.getInstance().isPlaying()
                    + ", player " + (players.isEmpty() ? null : player().getState() + " volume " + player().getLeftVolume())
                    + ", busy workers " + busyWorkers(), e);
        }
    }

    /** What the app's worker threads are doing, by the app's frames on their stacks. */
    private static List<String> busyWorkers() {
        List<String> busy = new ArrayList<>();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("com.belvaria") && !frame.getClassName().contains("Fifo")) {
                    busy.add(thread.getKey().getName() + " in " + frame);
                    break;
                }
            }
        }
        return busy;
    }

    /** Lets the playing track run to its end on the player's clock. */
    static void endOfTrack() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LENGTH));
    }

    // Job 1: a list played from a song goes on to the next song when the track ends.
    @Test
    public void playListFromSongAdvancesAtEndOfTrack() throws Exception {
        startApp();
        playFrom("Two");
        endOfTrack();
        await(() -> plays("Three"));
        // LIST mode: the end of the last song ends playback.
        endOfTrack();
        Jobs.waitFor(() -> !PlayerManager2.getInstance().isPlaying());
        assertEquals("Three", PlayerManager2.getInstance().getCurrentSong().title);
    }

    // Job 2: the notification's actions, as PlayService receives them.
    @Test
    public void notificationActionsControlPlayback() throws Exception {
        startApp();
        playFrom("One");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Jobs.waitFor(() -> shadowOf(manager).getNotification(1001) != null);
        Notification.Action[] actions = shadowOf(manager).getNotification(1001).actions;
        actions[1].actionIntent.send();
        await(() -> paused("One"));
        actions[1].actionIntent.send();
        await(() -> plays("One"));
        // After a while of listening (the fade-in done), a skip keeps the new song playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        actions[2].actionIntent.send();
        await(() -> plays("Two"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(plays("Two"));
        actions[0].actionIntent.send();
        await(() -> plays("One"));
    }

    // Job 2: headset button: one click plays/pauses, two clicks skip, media keys go next and back.
    @Test
    public void headsetButtonControlsPlayback() throws Exception {
        Activity main = startApp();
        playFrom("One");
        headset(main, KeyEvent.KEYCODE_HEADSETHOOK);
        await(() -> paused("One"));
        headset(main, KeyEvent.KEYCODE_HEADSETHOOK);
        headset(main, KeyEvent.KEYCODE_HEADSETHOOK);
        await(() -> plays("Two"));
        headset(main, KeyEvent.KEYCODE_MEDIA_NEXT);
        await(() -> plays("Three"));
        headset(main, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        await(() -> plays("Two"));
        for (int i = 0; i < 3; i++) {
            headset(main, KeyEvent.KEYCODE_HEADSETHOOK);
        }
        await(() -> plays("One"));
    }

    private static void headset(Context context, int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        context.sendBroadcast(intent.setComponent(new ComponentName(context, RemoteMediaButtonReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job 4: play next puts the song after the current one, add to queue at the end.
    @Test
    public void playNextAndAddToQueue() throws Exception {
        Activity main = startApp();
        List<SongItem3> songs = songs();
        PlayerManager2.getInstance().playListFrom(songs.subList(0, 1), songs.get(0));
        await(() -> plays("One"));
        option(main, songs.get(2), "Add to queue");
        option(main, songs.get(1), "Play next");
        Jobs.waitFor(() -> PlayerManager2.getInstance().getPlaylist().size() == 3);
        assertEquals(Arrays.asList("One", "Two", "Three"), titles(PlayerManager2.getInstance().getPlaylist()));
        endOfTrack();
        await(() -> plays("Two"));
    }

    private static void option(Activity activity, SongItem3 song, String text) {
        TrackOptionsDialog dialog = new TrackOptionsDialog(activity, song);
        for (int i = 0; i < dialog.getChildCount(); i++) {
            View row = dialog.getChildAt(i);
            if (text.contentEquals(((android.widget.TextView) row).getText())) {
                row.performClick();
            }
        }
    }

    static List<String> titles(List<? extends MediaItem> items) {
        List<String> titles = new ArrayList<>();
        for (MediaItem item : items) {
            titles.add(((SongItem3) item).title);
        }
        return titles;
    }

    // Job 7: audio focus, through the listener the app gave AudioManager.
    @Test
    public void audioFocusLossPausesTransientLossDucksOrPausesGainResumes() throws Exception {
        startApp();
        playFrom("One");
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        ShadowAudioManager.AudioFocusRequest request = shadowOf(audio).getLastAudioFocusRequest();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.durationHint);
        AudioManager.OnAudioFocusChangeListener focus = request.listener;

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        await(() -> player().getLeftVolume() == 0.1f);
        assertTrue(plays("One"));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        await(() -> player().getLeftVolume() == 1f);

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        await(() -> paused("One"));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        await(() -> plays("One"));

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        await(() -> paused("One"));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(paused("One"));
    }

    /** A device that has the song prepared before prepareAsync returns to the thread that asked. */
    @Implements(MediaPlayer.class)
    public static class QuickPrepareMediaPlayer extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void prepareAsync() {
            super.prepareAsync();
            // The prepared event is already on the main thread's queue: let it run before returning.
            CountDownLatch delivered = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).post(delivered::countDown);
            try {
                delivered.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // Rule: a song prepared before the player's thread starts waiting for it still plays.
    @Test
    @Config(shadows = QuickPrepareMediaPlayer.class)
    public void songPreparedBeforeThePlayerWaitsStillPlays() throws Exception {
        startApp();
        playFrom("Two");
    }

    // Rule: resume fades the volume in; pause fades it out and pauses the player only at the end of the fade.
    @Test
    public void resumeFadesInAndPauseFadesOutBeforePausing() throws Exception {
        startApp();
        playFrom("One");
        PlayerManager2.getInstance().togglePlayPause();
        await(() -> paused("One"));
        PlayerManager2.getInstance().togglePlayPause();
        assertEquals(0f, player().getLeftVolume(), 0.001f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(player().getLeftVolume() > 0.1f && player().getLeftVolume() < 0.6f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, player().getLeftVolume(), 0.001f);

        PlayerManager2.getInstance().togglePlayPause();
        assertFalse(PlayerManager2.getInstance().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
        assertTrue(player().getLeftVolume() > 0.4f && player().getLeftVolume() < 0.9f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.PAUSED, player().getState());
        assertEquals(0f, player().getLeftVolume(), 0.001f);
    }

    // Rules: the order each mode gives, automatic advance and skips at both ends of the queue.
    @Test
    public void queueOrderPerModeAndBoundaries() {
        List<SongItem3> songs = Arrays.asList(item(1, "A"), item(2, "B"), item(3, "C"));
        PlayQueue2 queue = new PlayQueue2();
        queue.setSongs(songs, songs.get(2));
        // LIST: automatic advance stays on the last song, a skip wraps to the first.
        assertEquals("C", title(queue.nextSong(false)));
        assertEquals("A", title(queue.nextSong(true)));
        // LIST: previous at the first wraps to the last on a skip.
        assertEquals("C", title(queue.previousSong(true)));
        queue.setPlayMode(PlayMode.SONG_REPEAT);
        assertEquals("C", title(queue.nextSong(false)));
        assertEquals("A", title(queue.nextSong(true)));
        assertEquals("C", title(queue.previousSong(true)));
        queue.setPlayMode(PlayMode.LIST_REPEAT);
        assertEquals("A", title(queue.nextSong(false)));
        assertEquals("C", title(queue.previousSong(false)));
        assertEquals("B", title(queue.previousSong(false)));
        // peek does not move.
        assertEquals("C", title(queue.peekNext()));
        assertEquals("A", title(queue.peekPrevious()));
        assertEquals("B", title(queue.getSelectedSong()));
        assertEquals("C", title(queue.getLastPlayed()));
    }

    @Test
    public void shuffleVisitsEverySongOnceBeforeRepeating() {
        List<SongItem3> songs = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            songs.add(item(i + 1, "S" + i));
        }
        PlayQueue2 queue = new PlayQueue2();
        queue.setSongs(songs, songs.get(3));
        assertEquals(PlayMode.SONG_REPEAT, queue.cyclePlayMode());
        assertEquals(PlayMode.LIST_REPEAT, queue.cyclePlayMode());
        assertEquals(PlayMode.SHUFFLE, queue.cyclePlayMode());
        // Shuffle starts from the current song and plays every other song once.
        List<String> order = new ArrayList<>(Arrays.asList("S3"));
        for (int i = 0; i < 7; i++) {
            order.add(title(queue.nextSong(false)));
        }
        assertEquals(8, new HashSet<>(order).size());
        // Previous and next walk the same order.
        assertEquals(order.get(6), title(queue.previousSong(true)));
        assertEquals(order.get(5), title(queue.previousSong(true)));
        assertEquals(order.get(6), title(queue.nextSong(true)));
        assertEquals(PlayMode.LIST, queue.cyclePlayMode());
        // An empty queue in shuffle has no song either way.
        PlayQueue2 empty = new PlayQueue2();
        empty.setPlayMode(PlayMode.SHUFFLE);
        assertNull(empty.peekNext());
        assertNull(empty.nextSong(true));
        assertNull(empty.peekPrevious());
        assertNull(empty.previousSong(true));
    }

    @Test
    public void queueEditsKeepTheCurrentSong() {
        List<SongItem3> songs = new ArrayList<>(Arrays.asList(item(1, "A"), item(2, "B"), item(3, "C")));
        PlayQueue2 queue = new PlayQueue2();
        queue.setSongs(songs, songs.get(0));
        // Play next, twice: the later one plays first.
        queue.addSongs(Arrays.asList(item(4, "X"), item(5, "Y")));
        assertEquals(Arrays.asList("A", "Y", "X", "B", "C"), titles(queue.getSongs()));
        // Moving a queued song to play next.
        queue.insertNext(songs.get(2));
        assertEquals(Arrays.asList("A", "C", "Y", "X", "B"), titles(queue.getSongs()));
        // Add to queue skips a song already there.
        queue.addSong(songs.get(1));
        queue.addSong(item(6, "Z"));
        assertEquals(Arrays.asList("A", "C", "Y", "X", "B", "Z"), titles(queue.getSongs()));
        // Removing a song before the current one keeps the current one selected.
        queue.selectSong(songs.get(1));
        queue.removeSong(songs.get(2));
        assertEquals("B", title(queue.getSelectedSong()));
        assertEquals("A", title(queue.getLastPlayed()));
    }

    static SongItem3 item(int id, String title) {
        return new SongItem3(id, title, "Artist", "/music/" + title + ".wav", null);
    }

    static String title(MediaItem item) {
        return item == null ? null : ((SongItem3) item).title;
    }
}
