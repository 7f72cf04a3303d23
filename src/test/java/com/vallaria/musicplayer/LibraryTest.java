/*
 * Drives the music app through its screens under Robolectric and checks the library database, the
 * play queue and files on disk after each action. Every test starts from Jobs.newProcess, and most
 * fill the fake media store through launch to reach the main screen. Helpers open list screens,
 * find rows by their shown text, and tap rows, menu buttons and dialog buttons. Most waits use
 * Jobs.waitFor; settle is used where the main looper's clock must not move. Data-layer tests call
 * the DAOs and settings counters directly to check id numbering, playlist order and a database
 * upgrade.
 */
package com.vallaria.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvaria.mxmusicplayer.AppSettings;
import com.belvaria.mxmusicplayer.MediaFilter;
import com.belvaria.mxmusicplayer.MediaStoreHelper;
import com.belvaria.mxmusicplayer.PlayerDatabaseHelper;
import com.belvaria.mxmusicplayer.PlayerManager2;
import com.belvaria.mxmusicplayer.PlaylistDao;
import com.belvaria.mxmusicplayer.PlaylistItem;
import com.belvaria.mxmusicplayer.PlaylistSongDao;
import com.belvaria.mxmusicplayer.SongDao;
import com.belvaria.mxmusicplayer.SongDetailView;
import com.belvaria.mxmusicplayer.SongItem3;
import com.belvaria.mxmusicplayer.SongRepository;
import com.belvaria.mxmusicplayer.TrackOptionsDialog;
import com.vallaria.musicplayer.main.HomeDefineActivity;
import com.vallaria.musicplayer.main.NavigationView;
import com.vallaria.musicplayer.search.SearchAllActivity;
import com.vallaria.musicplayer.services.PlayService;
import com.vallaria.musicplayer.playlist.PlayListActivity;
import com.vallaria.musicplayer.widget.SearchActionBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The music library: scan, lists, search, playlists, favourites, menus and song options. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LibraryTest.DeviceVolumes.class)
public class LibraryTest {

    /**
     * On a device the shared storage lies under /storage/emulated/0, which MediaStore names the primary
     * volume; Robolectric keeps it in a temporary folder, so MediaStore is told where it is.
     */
    @Implements(MediaStore.class)
    public static class DeviceVolumes {
        /**
         * Replaces MediaStore.getVolumeName: a file counts as on the primary external volume only
         * when its path lies under the external storage directory. The added slash keeps a sibling
         * folder whose name merely starts with the same text from matching. Every other path is
         * reported as the internal volume.
         */
        @Implementation
        protected static String getVolumeName(File file) {
            return file.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath() + "/")
                    ? MediaStore.VOLUME_EXTERNAL_PRIMARY : MediaStore.VOLUME_INTERNAL;
        }
    }

    @Before
    public void newProcess() throws Exception {
        // Runs before each test; several tests count rows and ids from a fresh library, for
        // example song ids starting at 1000001, so they rely on this reset.
        Jobs.newProcess();
    }

    /** Launcher -> splash -> main screen, with MediaStore holding the given songs (title, artist, album). */
    private static Activity launch(String... songs) throws Exception {
        MediaHost.install();
        // Expects title, artist, album triples; a length that is not a multiple of three makes
        // songs[i + 1] or songs[i + 2] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < songs.length; i += 3) {
            // Durations grow with the position, so each song gets a distinct one: with i stepping
            // 0, 3, 6, 9 the four FOUR songs get 120000, 123000, 126000 and 129000 ms.
            MediaHost.song(songs[i], songs[i + 1], songs[i + 2], 120000 + i * 1000);
        }
        return Jobs.launchToMain();
    }

    private static List<String> titles() {
        // Reads every stored song straight from the database and sorts the titles, so assertions
        // can compare against a fixed list whatever order the rows were inserted or returned in.
        List<String> titles = new ArrayList<>();
        for (SongItem3 song : SongDao.getAllSongs()) {
            titles.add(song.title);
        }
        Collections.sort(titles);
        return titles;
    }

    /** Waits for the app's worker threads without moving the main looper's clock (delayed posts stay pending). */
    private static void settle(Callable<Boolean> condition) throws Exception {
        // The 20 s deadline is measured in wall-clock time, because the worker threads run in real
        // time while the looper's clock stands still.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle() runs the main-looper tasks that are due now, so results posted back from
            // workers reach the views; tasks posted with a delay stay queued because the clock
            // does not advance.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads time to run before the condition is checked
            // again.
            Thread.sleep(10);
        }
    }

    /**
     * Two songs by Ada Rivers on First Songs and one by The Lanterns on Roads, so lists built from
     * it show 2 artists and 2 albums.
     */
    private static final String[] THREE = {"Morning Light", "Ada Rivers", "First Songs", "Harbour", "Ada Rivers", "First Songs",
            "Northern Road", "The Lanterns", "Roads"};

    /**
     * THREE plus a third artist and album, used where a test needs a song that is not yet in the
     * queue it builds, such as Mira Stone's Lighthouse.
     */
    private static final String[] FOUR = {"Morning Light", "Ada Rivers", "First Songs", "Harbour", "Ada Rivers", "First Songs",
            "Northern Road", "The Lanterns", "Roads", "Lighthouse", "Mira Stone", "Coast"};

    private static List<String> queue() {
        // Unlike titles(), this keeps the player's queue order, since tests check positions such
        // as the last entry.
        List<String> titles = new ArrayList<>();
        for (SongItem3 song : PlayerManager2.getInstance().getPlaylist()) {
            titles.add(song.title);
        }
        return titles;
    }

    /** Opens PlayListActivity as the app's screens do and waits until its rows are shown. */
    private static PlayListActivity openList(Activity from, int type, String id, String title) throws Exception {
        PlayListActivity.start(from, type, id, title);
        // Jobs.follow hands back the screen started from the given activity. The wait holds until
        // the adapter has at least one item, so callers read rows only after they are loaded.
        PlayListActivity list = (PlayListActivity) Jobs.follow(from);
        Jobs.waitFor(() -> PlayListActivity.getAdapter(list).getItemCount() > 0);
        return list;
    }

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        // Only the first RecyclerView found under the window is searched, and only its attached
        // children, so a row that is not laid out on screen is not found.
        RecyclerView list = Jobs.find(activity.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Jobs.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // On failure the message lists the texts of every shown row, which tells what was there
        // instead.
        throw new AssertionError("no row shows " + text + ": " + Jobs.visibleTexts(list));
    }

    /** Taps the list row that shows the text, as a person does. */
    private static void tapRow(Activity activity, String text) {
        // performClick fires the row's click listener as a tap would, without sending touch
        // events.
        row(activity, text).performClick();
    }

    private static PlayListActivity openedList(Activity from) throws Exception {
        // For list screens started by something other than openList, such as a tapped row or a
        // search button; apart from the start() call it waits the same way.
        PlayListActivity list = (PlayListActivity) Jobs.follow(from);
        Jobs.waitFor(() -> PlayListActivity.getAdapter(list).getItemCount() > 0);
        return list;
    }

    private static View dialogView() {
        // Reads the most recently shown dialog, so once a menu item opens a second dialog this
        // returns the new one; callers that still need the first must keep a reference to it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the view that shows exactly this text (or the view's clickable parent). */
    private static void clickText(View root, String text) {
        TextView view = Jobs.findText(root, text);
        assertTrue("no " + text + " in " + Jobs.visibleTexts(root), view != null);
        View target = view;
        // Texts inside menus are often not clickable themselves, so the walk climbs to the first
        // clickable ancestor. It stops at the top of the view tree, where the parent is no longer
        // a View, and clicks that view even if it is not clickable.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Taps the "more" button of the list row that shows the text. */
    private static void openRowMenu(Activity activity, String text) {
        // Uses the row's own R.id.more button, so the menu that opens belongs to that row's item.
        row(activity, text).findViewById(R.id.more).performClick();
    }

    @Test
    public void startUpScanStoresTheLibrarySongs() throws Exception {
        MediaHost.install();
        // At 60000 ms this song is expected to be left out by the first scan, while the two 120000
        // ms songs are stored.
        MediaHost.song("Too Short", "Ada Rivers", "First Songs", 60000);
        MediaHost.song("Morning Light", "Ada Rivers", "First Songs", 120000);
        MediaHost.song("Northern Road", "The Lanterns", "Roads", 120000);
        Jobs.launchToMain();
        assertEquals(Arrays.asList("Morning Light", "Northern Road"), titles());
        // The scan closed the MediaStore cursor it read.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            // Each CloseGuard error carries the stack of the place where the unclosed resource was
            // opened; one from a cursor created inside AllFilesScanTask would mean the scan left
            // its cursor open.
            String where = Arrays.toString(open.getStackTrace());
            assertFalse(where, where.contains("AbstractCursor") && where.contains("AllFilesScanTask"));
        }
    }

    @Test
    public void laterStartUpDropsGoneSongsAndReadsNewOnesInKnownFolders() throws Exception {
        MediaHost.install();
        File kept = MediaHost.song("Morning Light", "Ada Rivers", "First Songs", 120000);
        File gone = MediaHost.song("Harbour", "Ada Rivers", "First Songs", 130000);
        // The two songs go into the database by hand, as if an earlier run had scanned them, and
        // the run counter is raised so that this launch is not treated as the first.
        SongDao.insertSongs(Arrays.asList(MediaStoreHelper.findSongByPath(RuntimeEnvironment.getApplication(), kept.getPath()),
                MediaStoreHelper.findSongByPath(RuntimeEnvironment.getApplication(), gone.getPath())));
        AppSettings.incrementRuntime();
        // Deleting the file turns Harbour into a stored song whose file is gone.
        assertTrue(gone.delete());
        File untracked = MediaHost.song("Evening Tide", "Ada Rivers", "Tides", 140000);
        // Removing the new file's MediaStore row leaves it only on disk; the assertions expect the
        // launch to find it anyway and read its tags from the file.
        RuntimeEnvironment.getApplication().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DATA + "=?", new String[]{untracked.getPath()});
        Jobs.launchToMain();
        // Two titles means Harbour was dropped and Evening Tide was added.
        Jobs.waitFor(() -> titles().size() == 2);
        assertEquals(Arrays.asList("Evening Tide", "Morning Light"), titles());
        SongItem3 tagged = SongRepository.getSongsByAlbum("Tides").get(0);
        // Artist and duration must match what MediaHost.song was given: Ada Rivers and 140000 ms.
        assertEquals("Ada Rivers", tagged.artist);
        assertEquals(140000, tagged.duration);
    }

    @Test
    public void drawerScanCountsNewSongs() throws Exception {
        Activity main = launch("Morning Light", "Ada Rivers", "First Songs");
        MediaHost.song("Harbour", "Ada Rivers", "First Songs", 200000);
        NavigationView drawer = Jobs.find(main.getWindow().getDecorView(), NavigationView.class);
        // The scan button is looked up inside the drawer's own view.
        drawer.findViewById(R.id.scan).performClick();
        ProgressBar progress = Jobs.find(dialogView(), ProgressBar.class);
        // The progress bar shows as soon as the scan starts and must be hidden once the result
        // text appears.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // settle is used rather than Jobs.waitFor so the main clock stays still while the scan
        // runs; only Harbour is new, so the message counts 1.
        settle(() -> Jobs.visibleTexts(dialogView()).contains("Find 1 new songs"));
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(Arrays.asList("Harbour", "Morning Light"), titles());
    }

    @Test
    public void mediaStoreChangeRescans() throws Exception {
        launch("Morning Light", "Ada Rivers", "First Songs");
        // No tap or scan follows: adding the song to the media store must by itself lead the
        // library to pick it up.
        MediaHost.song("Harbour", "Ada Rivers", "First Songs", 200000);
        Jobs.waitFor(() -> titles().size() == 2);
        assertEquals(Arrays.asList("Harbour", "Morning Light"), titles());
    }

    @Test
    public void songsListPlaysFromTheTappedSong() throws Exception {
        Activity main = launch(THREE);
        // The list opened with type 16 and the title Songs must show that title and the songs.
        PlayListActivity list = openList(main, 16, "", "Songs");
        assertTrue(Jobs.visibleTexts(list).containsAll(Arrays.asList("Songs", "Morning Light", "Harbour")));
        // Harbour is not the first song added, so this checks that playback starts at the tapped
        // row rather than at the top of the list.
        tapRow(list, "Harbour");
        Jobs.waitFor(() -> PlayerManager2.getInstance().getCurrentSong() != null);
        assertEquals("Harbour", PlayerManager2.getInstance().getCurrentSong().title);
    }

    @Test
    public void albumArtistAndFolderRowsOpenTheirSongs() throws Exception {
        Activity main = launch(THREE);
        PlayListActivity albums = openList(main, 32, "", "Albums");
        // Album rows show a song count: First Songs holds Morning Light and Harbour, hence 2
        // songs, and Roads holds 1.
        assertTrue(Jobs.visibleTexts(albums).containsAll(Arrays.asList("First Songs", "2 songs", "Roads", "1 songs")));
        tapRow(albums, "Roads");
        assertTrue(Jobs.visibleTexts(openedList(albums)).contains("Northern Road"));
        PlayListActivity artists = openList(main, 64, "", "Artists");
        tapRow(artists, "Ada Rivers");
        assertTrue(Jobs.visibleTexts(openedList(artists)).contains("Morning Light"));
        PlayListActivity folders = openList(main, 128, "", "Folders");
        tapRow(folders, "The Lanterns");
        assertTrue(Jobs.visibleTexts(openedList(folders)).contains("Northern Road"));
    }

    @Test
    public void playedAndAddedSongsListsFollowPlayback() throws Exception {
        Activity main = launch(THREE);
        tapRow(openList(main, 16, "", "Songs"), "Northern Road");
        // Playing one song must record exactly one play before the played lists are opened.
        Jobs.waitFor(() -> SongDao.getPlayedSongCount() == 1);
        // Lists 4 and 8 are checked alike: each must show the song just played and not one that
        // was never played.
        for (int type : new int[]{4, 8}) {
            List<String> played = Jobs.visibleTexts(openList(main, type, "", "Played"));
            assertTrue(played.contains("Northern Road"));
            assertFalse(played.contains("Harbour"));
        }
        // All three songs were just added, so every one must appear in the list opened with type
        // 1.
        assertTrue(Jobs.visibleTexts(openList(main, 1, "", "Recently added"))
                .containsAll(Arrays.asList("Morning Light", "Harbour", "Northern Road")));
    }
    @Test
    public void searchCountsFiltersAndPlaysTheTappedSong() throws Exception {
        Activity main = launch(THREE);
        SearchAllActivity.start(main, 16, "", true);
        SearchAllActivity search = (SearchAllActivity) Jobs.follow(main);
        // Besides three songs, THREE yields two artists, two albums and two folders.
        Jobs.waitFor(() -> Jobs.visibleTexts(search).contains("3 songs"));
        assertTrue(Jobs.visibleTexts(search).containsAll(Arrays.asList("2 artists", "2 albums", "2 folders")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Typing upper-case HAR is expected to show Harbour and hide Morning Light, so the filter
        // ignores case.
        SearchActionBar.getSearchEdit(Jobs.find(search.getWindow().getDecorView(), SearchActionBar.class)).setText("HAR");
        Jobs.waitFor(() -> Jobs.visibleTexts(search).contains("Harbour"));
        assertFalse(Jobs.visibleTexts(search).contains("Morning Light"));
        tapRow(search, "Harbour");
        Jobs.waitFor(() -> PlayerManager2.getInstance().getCurrentSong() != null);
        assertEquals("Harbour", PlayerManager2.getInstance().getCurrentSong().title);
    }

    @Test
    public void searchButtonsOpenEachList() throws Exception {
        Activity main = launch(THREE);
        SearchAllActivity.start(main, 16, "", true);
        SearchAllActivity search = (SearchAllActivity) Jobs.follow(main);
        // The two arrays pair up by index: each button must open a list that shows the text at the
        // same position, for example R.id.albums with Roads.
        int[] buttons = {R.id.songs, R.id.artists, R.id.albums, R.id.folders};
        String[] shown = {"Harbour", "The Lanterns", "Roads", "The Lanterns"};
        for (int i = 0; i < buttons.length; i++) {
            search.findViewById(buttons[i]).performClick();
            PlayListActivity list = openedList(search);
            assertTrue(Jobs.visibleTexts(list).contains(shown[i]));
        }
    }

    @Test
    public void playlistIsCreatedFilledOpenedAndDeleted() throws Exception {
        Activity main = launch(THREE);
        PlayListActivity songs = openList(main, 16, "", "Songs");
        // Adding to a new playlist goes through three dialogs: the row menu, the playlist picker
        // with its new-playlist button, and a name prompt whose positive button creates Road Trip
        // and adds Harbour.
        openRowMenu(songs, "Harbour");
        clickText(dialogView(), main.getString(R.string.add_to_playlist));
        dialogView().findViewById(R.id.new_playlist).performClick();
        Jobs.find(dialogView(), EditText.class).setText("Road Trip");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.waitFor(() -> PlaylistSongDao.countSongsInPlaylist("Road Trip") == 1);
        openRowMenu(songs, "Northern Road");
        clickText(dialogView(), main.getString(R.string.add_to_playlist));
        // The picker is kept in a variable because its playlist names appear after it is shown;
        // Road Trip must be listed before it can be tapped.
        View picker = dialogView();
        Jobs.waitFor(() -> Jobs.visibleTexts(picker).contains("Road Trip"));
        clickText(picker, "Road Trip");
        Jobs.waitFor(() -> PlaylistSongDao.countSongsInPlaylist("Road Trip") == 2);
        // Opened with type 2048 and the playlist name as id, the list must hold only the two added
        // songs.
        List<String> shown = Jobs.visibleTexts(openList(main, 2048, "Road Trip", "Road Trip"));
        assertTrue(shown.containsAll(Arrays.asList("Harbour", "Northern Road")));
        assertFalse(shown.contains("Morning Light"));
        HomeDefineActivity.start(main);
        HomeDefineActivity cards = (HomeDefineActivity) Jobs.follow(main);
        Jobs.waitFor(() -> Jobs.visibleTexts(cards).contains("Road Trip"));
        View row = Jobs.findText(cards.getWindow().getDecorView(), "Road Trip");
        ((View) row.getParent()).findViewById(R.id.operator).performClick();
        Jobs.waitFor(() -> !PlaylistDao.playlistExists("Road Trip"));
    }

    @Test
    public void favouriteMarkAndUnmarkFollowsInTheFavouritesList() throws Exception {
        Activity main = launch(THREE);
        tapRow(openList(main, 16, "", "Songs"), "Harbour");
        Jobs.waitFor(() -> PlayerManager2.getInstance().getCurrentSong() != null);
        // Each start of PlayService with this action toggles the current song's favourite mark:
        // the first start marks Harbour and the second, further down, unmarks it.
        Intent favourite = new Intent(main, PlayService.class).setAction("com.belvaria.mxmusicplayer.action.favorite");
        main.startService(favourite);
        // The test expects the main screen to show the favourite songs text while a favourite
        // exists and to drop it once none is left.
        Jobs.waitFor(() -> Jobs.visibleTexts(main).contains(main.getString(R.string.favorite_songs)));
        assertEquals(1, SongDao.getFavoriteCount());
        // The song read back from the library has the time it was marked.
        long id = PlayerManager2.getInstance().getCurrentSong().id;
        // The raw favorite column is read straight from song_t and must equal the timestamp the
        // DAO maps into the song, so the mark is stored as the time it was made.
        Cursor row = PlayerDatabaseHelper.getInstance().getWritableDb().rawQuery("select favorite from song_t where song_id=" + id, null);
        row.moveToFirst();
        assertEquals(row.getLong(0), SongDao.getSongById(id).favoriteTimestamp);
        row.close();
        List<String> favourites = Jobs.visibleTexts(openList(main, 2, "", "Favourites"));
        assertTrue(favourites.contains("Harbour"));
        assertFalse(favourites.contains("Morning Light"));
        main.startService(favourite);
        Jobs.waitFor(() -> !Jobs.visibleTexts(main).contains(main.getString(R.string.favorite_songs)));
        assertEquals(0, SongDao.getFavoriteCount());
        assertFalse(Jobs.visibleTexts(openList(main, 2, "", "Favourites")).contains("Harbour"));
    }

    @Test
    public void albumAndArtistMenusPlayNextAndAddToQueue() throws Exception {
        Activity main = launch(FOUR);
        // The later counts assume this leaves a one-song queue: play next on First Songs adds its
        // two songs (1 + 2 = 3), and add to queue on Mira Stone adds Lighthouse (3 + 1 = 4).
        tapRow(openList(main, 512, "The Lanterns", "The Lanterns"), "Northern Road");
        Jobs.waitFor(() -> PlayerManager2.getInstance().getCurrentSong() != null);
        openRowMenu(openList(main, 32, "", "Albums"), "First Songs");
        dialogView().findViewById(R.id.playNext).performClick();
        Jobs.waitFor(() -> queue().size() == 3);
        // Play next must put a First Songs track right after the current song, while add to queue
        // must put Lighthouse at the end, index 3.
        assertEquals("First Songs", PlayerManager2.getInstance().getNextSong().album);
        openRowMenu(openList(main, 64, "", "Artists"), "Mira Stone");
        dialogView().findViewById(R.id.addToQueue).performClick();
        Jobs.waitFor(() -> queue().size() == 4);
        assertEquals("Lighthouse", queue().get(3));
    }

    @Test
    public void folderMenuAddsToPlaylistAndAlbumMenuDeletesFilesAndRows() throws Exception {
        Activity main = launch(FOUR);
        // The Ada Rivers folder is expected to hold two songs, so the new playlist Ada gets 2.
        openRowMenu(openList(main, 128, "", "Folders"), "Ada Rivers");
        dialogView().findViewById(R.id.addToPlaylist).performClick();
        dialogView().findViewById(R.id.new_playlist).performClick();
        Jobs.find(dialogView(), EditText.class).setText("Ada");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.waitFor(() -> PlaylistSongDao.countSongsInPlaylist("Ada") == 2);
        // The path is read before the album is deleted, since the song row is gone afterwards.
        String path = SongRepository.getSongsByAlbum("Roads").get(0).path;
        PlayListActivity albums = openList(main, 32, "", "Albums");
        openRowMenu(albums, "Roads");
        // Roads is queued first so the test can check that deleting it also clears the queue.
        dialogView().findViewById(R.id.addToQueue).performClick();
        Jobs.waitFor(() -> queue().contains("Northern Road"));
        openRowMenu(albums, "Roads");
        dialogView().findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.waitFor(() -> !Jobs.visibleTexts(albums).contains("Roads"));
        assertFalse(new File(path).exists());
        assertFalse(titles().contains("Northern Road"));
        assertFalse(queue().contains("Northern Road"));
    }

    @Test
    public void songMenuShowsDetailsAndSetsRingtone() throws Exception {
        Activity main = launch(THREE);
        PlayListActivity songs = openList(main, 16, "", "Songs");
        openRowMenu(songs, "Harbour");
        clickText(dialogView(), main.getString(R.string.song_detail_title));
        SongDetailView detail = Jobs.find(dialogView(), SongDetailView.class);
        // The details dialog must list title, artist and album on consecutive lines.
        assertTrue(detail.getText().toString().contains("Title: Harbour\nArtist: Ada Rivers\nAlbum: First Songs"));
        openRowMenu(songs, "Harbour");
        clickText(dialogView(), "Set as ringtone");
        // The default ringtone URI must point at a media row for Harbour flagged as a ringtone and
        // not as music.
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE);
        try (Cursor row = main.getContentResolver().query(ringtone, new String[]{"title", "is_ringtone", "is_music"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Harbour", row.getString(0));
            assertEquals(1, row.getInt(1));
            assertEquals(0, row.getInt(2));
        }
    }

    @Test
    public void nowPlayingMenuOffersTheCurrentSongsOptions() throws Exception {
        Activity main = launch(THREE);
        tapRow(openList(main, 16, "", "Songs"), "Northern Road");
        Jobs.waitFor(() -> PlayerManager2.getInstance().getCurrentSong() != null);
        NowPlayingActivity.launch(main);
        Activity playing = Jobs.follow(main);
        playing.findViewById(R.id.menu).performClick();
        // The menu dialog is kept because Song details opens a second dialog, and the test then
        // checks that the menu has closed.
        Dialog menu = ShadowDialog.getLatestDialog();
        TrackOptionsDialog options = Jobs.find(dialogView(), TrackOptionsDialog.class);
        // The first child of the options view must be its heading, the current song's title.
        assertEquals("Northern Road", ((TextView) options.getChildAt(0)).getText().toString());
        clickText(options, main.getString(R.string.song_detail_title));
        assertFalse(menu.isShowing());
        assertTrue(Jobs.find(dialogView(), SongDetailView.class).getText().toString().contains("Title: Northern Road"));
    }

    @Test
    public void mediaFilterKeepsFilesOver500KbAndSongsOver15Seconds() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3");
        // The thresholds are checked at their edges: a file of exactly 500 * 1024 = 512000 bytes
        // is rejected and one byte more is accepted; a duration of 15000 ms is rejected and 15001
        // ms is accepted.
        MediaFilter filter = new MediaFilter();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[500 * 1024]);
        }
        assertFalse(filter.isValidFile(file));
        // Opening in append mode adds the single byte, making the file 512001 bytes.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(0);
        }
        assertTrue(filter.isValidFile(file.getPath()));
        // A path that does not exist is not valid.
        assertFalse(filter.isValidFile(new File(file.getParentFile(), "missing.mp3")));
        SongItem3 song = new SongItem3(1, "Song", "Artist", file.getPath(), "");
        song.duration = 15000;
        assertFalse(filter.isValidSong(song));
        song.duration = 15001;
        assertTrue(filter.isValidSong(song));
        // Extension matching ignores case: .MP3 counts as media, and an image file does not.
        assertTrue(filter.isMediaFile("/Music/Song.MP3"));
        assertFalse(filter.isMediaFile("/Music/cover.jpg"));
    }

    @Test
    public void versionOneDatabaseGainsPlaylistSourceAndOnlineCache() throws Exception {
        File path = RuntimeEnvironment.getApplication().getDatabasePath("player.db");
        path.getParentFile().mkdirs();
        // A version 1 file is written by hand with the old tables, one playlist and one playlist
        // song, then closed, so the app's helper has to open and upgrade it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("create table playlist_t (name TEXT, id INTEGER, key INTEGER)");
        old.execSQL("create table playlistsong_t (song_id INTEGER, playlist_name TEXT, key INTEGER)");
        old.execSQL("insert into playlist_t (name, id, key) values ('Old Mix', 7, 2000001)");
        old.execSQL("insert into playlistsong_t values (1000001, 'Old Mix', 3000001)");
        old.setVersion(1);
        old.close();
        // The first DAO call opens the database; the old playlist must survive the upgrade and be
        // listed under source 0 with its one song.
        List<PlaylistItem> playlists = PlaylistDao.getPlaylistsBySource(0);
        assertEquals(1, playlists.size());
        assertEquals("Old Mix", playlists.get(0).name);
        assertEquals(7, playlists.get(0).id);
        assertEquals(1, playlists.get(0).getSongCount());
        SQLiteDatabase db = PlayerDatabaseHelper.getInstance().getWritableDb();
        assertEquals(2, db.getVersion());
        // rawQuery fails on an unknown table, so closing its cursor without an error shows that
        // the upgrade created onlinesong_temp_t.
        db.rawQuery("select song_id from onlinesong_temp_t", null).close();
    }

    @Test
    public void idCountersHandOutFreshIdsForSongsPlaylistsAndTheirRows() throws Exception {
        launch(THREE);
        List<Long> ids = new ArrayList<>();
        for (SongItem3 song : SongDao.getAllSongs()) {
            ids.add(song.id);
        }
        Collections.sort(ids);
        // Song ids count up from 1000001, one for each stored song.
        assertEquals(Arrays.asList(1000001L, 1000002L, 1000003L), ids);
        MediaHost.song("Lighthouse", "Mira Stone", "Coast", 120000);
        Jobs.waitFor(() -> SongDao.getSongCount() == 4);
        // A song found later continues the same counter with 1000004.
        assertEquals(1000004, SongDao.getSongIdByPath(SongRepository.getSongsByAlbum("Coast").get(0).path));
        PlaylistDao.addPlaylist("Mix", 0);
        // Each counter has its own range. Playlists start at 2000001, so the call after the first
        // playlist gives 2000002; no playlist song or online song has been stored yet, so those
        // counters return 3000001 and 10000001.
        assertEquals(2000001, PlaylistDao.getPlaylistsBySource(0).get(0).key);
        assertEquals(2000002, AppSettings.nextPlaylistId());
        assertEquals(3000001, AppSettings.nextPlaylistSongId());
        assertEquals(10000001, AppSettings.nextOnlineSongId());
    }

    @Test
    public void playlistKeepsEachSongOnceInTheOrderAdded() throws Exception {
        launch(THREE);
        SongItem3 harbour = SongRepository.getSongsByAlbum("First Songs").get(0);
        SongItem3 road = SongRepository.getSongsByAlbum("Roads").get(0);
        PlaylistDao.addPlaylist("Mix", 0);
        // The first call lists road twice and the second repeats harbour; the playlist must still
        // hold two rows, with road first because it was added first.
        PlaylistSongDao.addSongsToPlaylist("Mix", Arrays.asList(road, harbour, road));
        PlaylistSongDao.addSongsToPlaylist("Mix", Arrays.asList(harbour));
        List<SongItem3> songs = SongRepository.getPlaylistSongs("Mix");
        assertEquals(2, songs.size());
        assertEquals(road.id, songs.get(0).id);
        assertEquals(harbour.id, songs.get(1).id);
        assertEquals(2, PlaylistDao.getPlaylistsBySource(0).get(0).getSongCount());
    }
}
