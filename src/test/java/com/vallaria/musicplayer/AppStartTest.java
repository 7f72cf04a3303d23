/*
 * Robolectric tests that start the app's entry activities the way the launcher, a notification or
 * another app would. They then follow the activities that get started with the Jobs helper and
 * check the player state and the activity stack. MediaHost supplies the songs, and HostScanner
 * stands in for the system media scanner so that each test decides when a scan finishes. setUp
 * calls Jobs.newProcess and empties the static pending-scan list before every test.
 */
package com.vallaria.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.belvaria.mxmusicplayer.PlayerManager2;
import com.belvaria.mxmusicplayer.SongDao;
import com.belvaria.mxmusicplayer.SongItem3;
import com.vallaria.musicplayer.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Launch rules and the intents that other apps send: start player, open an audio file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStartTest.HostScanner.class)
public class AppStartTest {

    /** The system's media scanner as the host: keeps the app's listener until the test says the scan is done. */
    @Implements(MediaScannerConnection.class)
    public static class HostScanner extends ShadowMediaScannerConnection {
        /**
         * Each entry is {path, callback} for one path. The list is static, so it outlives a single
         * test.
         */
        static final List<Object[]> pending = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // Nothing is scanned here. Each path is only recorded, and its callback runs when
            // complete() is called.
            for (String path : paths) {
                pending.add(new Object[] {path, callback});
            }
        }

        /** The scan of each pending path completes (the files are in MediaStore already). */
        static void complete() {
            // The list is copied and cleared first, so a callback that starts another scan adds to
            // a fresh list instead of the one being iterated.
            List<Object[]> done = new ArrayList<>(pending);
            pending.clear();
            for (Object[] scan : done) {
                ((MediaScannerConnection.OnScanCompletedListener) scan[1]).onScanCompleted((String) scan[0], null);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        Jobs.newProcess();
        // pending is static, so scans left over from an earlier test are dropped here.
        HostScanner.pending.clear();
    }

    /** The launcher's way to the main screen, over the songs that the test made. */
    private static Activity launchToMain() throws Exception {
        return Jobs.launchToMain();
    }

    /**
     * Finds the MediaStore row whose data path is the file and builds its content Uri from the
     * _id, like the Uri another app would pass. The cursor is expected to have a row.
     */
    private static Uri contentUriOf(File file) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[] {file.getAbsolutePath()}, null)) {
            cursor.moveToFirst();
            return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getString(0));
        }
    }

    @Test
    public void viewOfKnownFilePlaysItAndOpensNowPlaying() throws Exception {
        MediaHost.install();
        MediaHost.song("Morning Light", "Ada Rivers", "First Songs", 180000);
        File file = MediaHost.song("Harbour", "Ada Rivers", "First Songs", 200000);
        launchToMain();
        // This is a file Uri of a song that is already in the library, the way a file manager
        // would send it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        Activity redirect = Robolectric.buildActivity(RedirectionActivity.class, view).setup().get();
        Activity next = Jobs.follow(redirect);
        assertTrue(next instanceof NowPlayingActivity);
        assertEquals("Harbour", PlayerManager2.getInstance().getCurrentSong().title);
        // Playback can begin after the screen opens, so it is polled instead of asserted at once.
        Jobs.waitFor(() -> PlayerManager2.getInstance().isPlaying());
        assertTrue(redirect.isFinishing());
    }

    @Test
    public void viewOfNewFileIsScannedThenPlayed() throws Exception {
        MediaHost.install();
        MediaHost.song("Morning Light", "Ada Rivers", "First Songs", 180000);
        // The library is loaded before the new file is created, so the app does not know this song
        // yet.
        launchToMain();
        File file = MediaHost.song("New Arrival", "Ada Rivers", "First Songs", 150000);
        // A content Uri this time. The scan checked below is expected to use the file's absolute
        // path.
        Intent view = new Intent(Intent.ACTION_VIEW, contentUriOf(file));
        Activity redirect = Robolectric.buildActivity(RedirectionActivity.class, view).setup().get();
        // The redirect must not move on until the scan completes. The test waits for the scan
        // request, checks its path, and only then lets it complete.
        Jobs.waitFor(() -> !HostScanner.pending.isEmpty());
        assertEquals(file.getAbsolutePath(), HostScanner.pending.get(0)[0]);
        HostScanner.complete();
        Activity next = Jobs.follow(redirect);
        assertTrue(next instanceof NowPlayingActivity);
        assertEquals("New Arrival", PlayerManager2.getInstance().getCurrentSong().title);
        Jobs.waitFor(() -> PlayerManager2.getInstance().isPlaying());
    }

    @Test
    public void startPlayerIntentOpensNowPlaying() throws Exception {
        MediaHost.install();
        MediaHost.song("Morning Light", "Ada Rivers", "First Songs", 180000);
        launchToMain();
        SongItem3 song = SongDao.getAllSongs().get(0);
        // Playback is started first, so the notification intent arrives while a song is playing.
        PlayerManager2.getInstance().playListFrom(Collections.singletonList(song), song);
        Jobs.waitFor(() -> PlayerManager2.getInstance().isPlaying());
        // This is the action a notification tap sends.
        Intent notification = new Intent("com.belvaria.mxmusicplayer.action.startplayer");
        Activity redirect = Robolectric.buildActivity(RedirectionActivity.class, notification).setup().get();
        assertTrue(Jobs.follow(redirect) instanceof NowPlayingActivity);
        assertTrue(redirect.isFinishing());
    }

    @Test
    public void splashLeavesAtOnceAfterThreeSecondsOtherwiseThroughItsFinishTask() throws Exception {
        MediaHost.install();
        launchToMain();
        StartUpActivity quick = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        // Done with its start-up work before three seconds have passed, the splash stays until they have.
        for (long end = System.currentTimeMillis() + 20000; StartUpActivity.getInitCounter(quick).get() > 0
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            // Started-service intents are delivered by hand and the main looper is run until the
            // init counter reaches zero, or until 20 seconds pass.
            Jobs.deliverServiceIntents();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A short pause. If the splash left as soon as its work was done, an activity would have
        // been started by now.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(quick).getNextStartedActivity());
        // Following the splash is expected to reach MainActivity once the three seconds are up.
        assertTrue(Jobs.follow(quick) instanceof MainActivity);
        assertTrue(quick.isFinishing());

        // This splash is only created, then held past three seconds before it starts, so the delay
        // is already over when it resumes and it must leave at once.
        ActivityController<StartUpActivity> slow = Robolectric.buildActivity(StartUpActivity.class).create();
        Thread.sleep(3100);
        slow.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(slow.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(slow.get().isFinishing());
    }

    /** The next intent that asks PlayService to stop, or null. */
    private static Intent stopServiceIntent() {
        Intent intent;
        // Drains started services in order and skips intents with other actions. A matching intent
        // is consumed, so a second call looks only at later starts.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if ("com.belvaria.mxmusicplayer.action.stopservice".equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void closingTheLastScreenStopsTheServiceUnlessPlaying() throws Exception {
        MediaHost.install();
        MediaHost.song("Morning Light", "Ada Rivers", "First Songs", 180000);
        final YYApplication app = (YYApplication) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher intent goes through the redirect to the splash. The test then waits for the
        // splash to start its next activity and builds that activity itself.
        final Activity splash = Jobs.follow(Robolectric.buildActivity(RedirectionActivity.class, launch).setup().get());
        final Intent[] next = new Intent[1];
        Jobs.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        // MainActivity is expected to load a current song without help from the test.
        Jobs.waitFor(() -> PlayerManager2.getInstance().getCurrentSong() != null);
        SongItem3 song = PlayerManager2.getInstance().getCurrentSong();
        PlayerManager2.getInstance().playListFrom(Collections.singletonList(song), song);
        Jobs.waitFor(() -> PlayerManager2.getInstance().isPlaying());
        ActivityController<NowPlayingActivity> player = Robolectric.buildActivity(NowPlayingActivity.class).setup();
        // isTopActivity and isActivityStacked read the application's own record of open
        // activities.
        assertTrue(app.isTopActivity(NowPlayingActivity.class));

        player.pause().stop().destroy();
        assertTrue(app.isTopActivity(MainActivity.class));
        main.pause().stop().destroy();
        assertFalse(app.isActivityStacked(MainActivity.class));
        // While music plays, closing the last screen must not send the stop-service action.
        assertNull(stopServiceIntent());

        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Playback is paused before the screen closes again, so this time the stop request is
        // expected.
        PlayerManager2.getInstance().togglePlayPause();
        Jobs.waitFor(() -> !PlayerManager2.getInstance().isPlaying());
        main.pause().stop().destroy();
        assertNotNull(stopServiceIntent());
    }
}
