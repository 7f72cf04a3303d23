/*
 * Robolectric tests that drive the main screen through its home cards, side drawer, home card
 * editor and update prompt. Each test starts a fresh process with three songs already in the
 * MediaHost provider, then launches through launchToMain. The helpers find home rows by the text
 * of their title view and find editor rows the same way. Editor tests keep the main activity and
 * the editor open together and wait for the home list to reflect each edit. Update prompt tests
 * change the version code that the package manager reports before the screen resumes.
 */
package com.vallaria.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvaria.mxmusicplayer.AppSettings;
import com.belvaria.mxmusicplayer.AppDialog;
import com.belvaria.mxmusicplayer.PlayMode;
import com.belvaria.mxmusicplayer.PlaylistDao;
import com.belvaria.mxmusicplayer.PlaybackBinder;
import com.belvaria.mxmusicplayer.PlayerManager2;
import com.belvaria.mxmusicplayer.SongDao;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.mobeta.android.dslv.DragSortListView;
import com.vallaria.musicplayer.base.WebViewActivity;
import com.vallaria.musicplayer.main.HomeDefineActivity;
import com.vallaria.musicplayer.main.MainActivity;
import com.vallaria.musicplayer.playlist.PlayListActivity;
import com.vallaria.musicplayer.theme.ThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen: home cards, the drawer, the home card editor and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        // Order matters: the process is reset first, then the provider is registered and filled,
        // so that the app sees all three songs when it first queries MediaStore.
        Jobs.newProcess();
        MediaHost.install();
        MediaHost.song("Morning Light", "Ada Rivers", "First Songs", 180000);
        MediaHost.song("Harbour", "Ada Rivers", "First Songs", 200000);
        MediaHost.song("Northern Road", "The Lanterns", "Roads", 240000);
    }

    /** The launcher's way to the main screen, once its cards show their songs. */
    private static MainActivity launchToMain() throws Exception {
        final MainActivity main = (MainActivity) Jobs.launchToMain();
        // The title alone is not enough, because the card can be laid out before its songs arrive;
        // a count of 3 matches the three songs that setUp inserts.
        Jobs.waitFor(() -> cardTitles(main).contains("Recently added") && songsOf(card(main, "Recently added")).getChildCount() == 3);
        return main;
    }

    private static RecyclerView home(Activity main) {
        return (RecyclerView) main.findViewById(R.id.recycleview);
    }

    /** The titles of the home rows, the operator row as "operator". */
    private static List<String> cardTitles(Activity main) {
        // Only laid-out children are read, so a result such as ["Recently added", "operator"]
        // lists the rows in screen order.
        List<String> titles = new ArrayList<>();
        RecyclerView list = home(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.title);
            titles.add(title != null ? title.getText().toString() : "operator");
        }
        return titles;
    }

    private static View card(Activity main, String title) {
        RecyclerView list = home(main);
        // Returns the first laid-out row with that exact title, or null when there is none.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = (TextView) list.getChildAt(i).findViewById(R.id.title);
            if (titleView != null && title.equals(titleView.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static RecyclerView songsOf(View card) {
        return (RecyclerView) card.findViewById(R.id.main_song_recycleview);
    }

    private static String songTitle(View songRow) {
        // The row's first visible text is taken as its song title; the options dialog check and
        // the playback check both depend on this order.
        return Jobs.visibleTexts(songRow).get(0);
    }

    @Test
    public void homeShowsShownCardsWithSongsThenOperatorRow() throws Exception {
        MainActivity main = launchToMain();
        // With no favourites and no playlists, the only card shown is Recently added, followed by
        // the operator row.
        assertEquals(Arrays.asList("Recently added", "operator"), cardTitles(main));
    }

    @Test
    public void favouriteEventReloadsCards() throws Exception {
        final MainActivity main = launchToMain();
        // Favouriting one song adds a third row, and the assertion fixes its place between
        // Recently added and the operator row.
        SongDao.setFavorite(SongDao.getAllSongs().get(0), true);
        Jobs.waitFor(() -> cardTitles(main).size() == 3);
        assertEquals(Arrays.asList("Recently added", "Favourite songs", "operator"), cardTitles(main));
    }

    @Test
    public void tapOnCardSongPlaysTheCardList() throws Exception {
        MainActivity main = launchToMain();
        RecyclerView songs = songsOf(card(main, "Recently added"));
        // The second row is tapped so that the current song proves the tapped position was used; a
        // playlist size of 3 shows that the whole card was queued.
        View row = songs.getChildAt(1);
        String title = songTitle(row);
        row.performClick();
        Jobs.waitFor(() -> PlayerManager2.getInstance().isPlaying());
        assertEquals(title, PlayerManager2.getInstance().getCurrentSong().title);
        assertEquals(3, PlayerManager2.getInstance().getPlaylist().size());
    }

    @Test
    public void longPressOnCardSongOpensItsOptions() throws Exception {
        MainActivity main = launchToMain();
        View row = songsOf(card(main, "Recently added")).getChildAt(0);
        row.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = Jobs.visibleTexts(dialog.getWindow().getDecorView());
        // In the dialog's text order the song title comes directly before the "Play next" option,
        // so the text at index indexOf("Play next") - 1 must be the tapped song.
        assertEquals(songTitle(row), texts.get(texts.indexOf("Play next") - 1));
        assertTrue(texts.contains("Add to queue"));
    }

    @Test
    public void moreOpensPlayList() throws Exception {
        MainActivity main = launchToMain();
        card(main, "Recently added").findViewById(R.id.more).performClick();
        // Jobs.follow yields the activity that main started, which must be the playlist screen
        // showing the card's title and all three songs.
        final Activity list = Jobs.follow(main);
        assertTrue(list instanceof PlayListActivity);
        Jobs.waitFor(() -> Jobs.visibleTexts(list).containsAll(
                Arrays.asList("Recently added", "Morning Light", "Harbour", "Northern Road")));
    }

    @Test
    public void pullOnHomeListShufflesAndPlays() throws Exception {
        MainActivity main = launchToMain();
        View layout = main.findViewById(R.id.refresh_layout);
        // The pull gesture starts with a down event at y=100. It then sends 20 moves from y=150 to
        // y=1100 in 50 px steps, each timed t+y, and ends with an up event at y=1100, about 1000
        // px below the start.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 1100; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 100, 1100, 0));
        // Playing alone is not enough; the play mode must also have switched to SHUFFLE.
        Jobs.waitFor(() -> PlayerManager2.getInstance().isPlaying()
                && ((PlaybackBinder) PlayerManager2.getInstance().getPlayer()).getPlayMode() == PlayMode.SHUFFLE);
    }

    @Test
    public void menuButtonTogglesDrawerAndBackClosesItFirst() throws Exception {
        MainActivity main = launchToMain();
        SlidingMenu menu = MainActivity.getSlidingMenu(main);
        main.findViewById(R.id.actionbar).findViewById(R.id.home).performClick();
        assertTrue(menu.isMenuShowing());
        // The first back press only closes the drawer and must not finish the activity; only the
        // second one finishes it.
        main.onBackPressed();
        assertFalse(menu.isMenuShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerThemeOpensThemeScreen() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.theme).performClick();
        assertTrue(Jobs.follow(main) instanceof ThemeActivity);
    }

    @Test
    public void drawerScanShowsProgressThenNewSongCount() throws Exception {
        MainActivity main = launchToMain();
        // This song is added after launch, so the scan finds exactly one new file and the dialog
        // ends with "Find 1 new songs".
        MediaHost.song("Late Find", "The Lanterns", "Roads", 120000);
        main.findViewById(R.id.scan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Jobs.visibleTexts(dialog.getWindow().getDecorView()).contains("Scan Files"));
        assertEquals(View.VISIBLE, AppDialog.of(dialog).getProgressView().getVisibility());
        // The progress view must be visible while the scan runs and gone once the count text
        // appears.
        Jobs.waitFor(() -> Jobs.visibleTexts(dialog.getWindow().getDecorView()).contains("Find 1 new songs"));
        assertEquals(View.GONE, AppDialog.of(dialog).getProgressView().getVisibility());
    }

    @Test
    public void drawerRateOpensStorePage() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.rate).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The rate entry starts a VIEW intent whose data is the store page for this package id.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.vallaria.musicplayer", next.getDataString());
    }

    @Test
    public void drawerTermsAndPrivacyOpenWebPages() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.term_of_service).performClick();
        WebViewActivity terms = (WebViewActivity) Jobs.follow(main);
        String url = shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl();
        // Each page is matched by its file name, with the spaces percent-encoded, and by a token
        // text of its own, so the two drawer entries cannot load each other's page.
        assertTrue(url, url.contains("Terms%20of%20Service.html") && url.contains("YOUR_DOWNLOAD_TOKEN"));
        main.findViewById(R.id.privacy_police).performClick();
        WebViewActivity privacy = (WebViewActivity) Jobs.follow(main);
        url = shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("Privacy%20Policy.html") && url.contains("YOUR_STORAGE_TOKEN"));
    }

    /** The operator row's button opens the home card editor. */
    private static HomeDefineActivity openEditor(MainActivity main) throws Exception {
        // findViewById on the RecyclerView searches all its rows, so it finds the button inside
        // the operator row.
        home(main).findViewById(R.id.home_define_button).performClick();
        final HomeDefineActivity editor = (HomeDefineActivity) Jobs.follow(main);
        // The editor is ready once five rows that have a title view are laid out.
        Jobs.waitFor(() -> editorRows(editor).size() == 5);
        return editor;
    }

    private static List<View> editorRows(HomeDefineActivity editor) {
        ListView list = (ListView) editor.findViewById(R.id.list_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a title view are left out, so the count of five and the title
            // lookup cover only titled rows.
            if (list.getChildAt(i).findViewById(R.id.title) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static View editorRow(HomeDefineActivity editor, String title) {
        for (View row : editorRows(editor)) {
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void cardOrderDraggedInEditorSurvivesRestart() throws Exception {
        final MainActivity main = launchToMain();
        SongDao.setFavorite(SongDao.getAllSongs().get(0), true);
        Jobs.waitFor(() -> cardTitles(main).size() == 3);
        HomeDefineActivity editor = openEditor(main);
        // The list's own move, which hands the rows to the drop listener as a finished drag does (a finger drag
        // would start the list's auto-scroller, which reposts itself on the host's paused clock).
        ((DragSortListView) editor.findViewById(R.id.list_view)).moveItem(0, 1);
        final List<String> moved = Arrays.asList("Favourite songs", "Recently added", "operator");
        // The saved order must be non-null before the restart; otherwise the new process could
        // start with no stored order and show the default one.
        Jobs.waitFor(() -> cardTitles(main).equals(moved) && AppSettings.getMainCards() != null);

        // A new process followed by a new launch checks that the dragged order was read back from
        // settings rather than kept in memory.
        Jobs.newProcess();
        assertEquals(moved, cardTitles(launchToMain()));
    }

    @Test
    public void cardHiddenInEditorLeavesHomeAndComesBack() throws Exception {
        final MainActivity main = launchToMain();
        HomeDefineActivity editor = openEditor(main);
        // The same operator view is clicked twice: the first click hides the card from home, and
        // the second click shows it again.
        View operator = editorRow(editor, "Recently added").findViewById(R.id.operator);
        operator.performClick();
        Jobs.waitFor(() -> cardTitles(main).equals(Arrays.asList("operator")));
        operator.performClick();
        Jobs.waitFor(() -> cardTitles(main).equals(Arrays.asList("Recently added", "operator")));
    }

    @Test
    public void playlistCreatedInEditorShowsOnHomeOnceFilledAndGoesWhenDeleted() throws Exception {
        final MainActivity main = launchToMain();
        final HomeDefineActivity editor = openEditor(main);
        editor.findViewById(R.id.new_playlist).performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(input.getWindow().getDecorView()).setText("Road Trip");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new playlist appears in the editor at once, but it shows on home only after it holds
        // a song.
        Jobs.waitFor(() -> editorRow(editor, "Road Trip") != null);

        songsOf(card(main, "Recently added")).getChildAt(0).performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // Adding to a playlist goes from the song's options to a chooser dialog; the chooser row
        // is found from its text and clicked through its row, which holds the click listener.
        textView(options, main.getString(R.string.add_to_playlist)).performClick();
        final Dialog choose = ShadowDialog.getLatestDialog();
        Jobs.waitFor(() -> textView(choose, "Road Trip") != null);
        parentRow(textView(choose, "Road Trip")).performClick();
        Jobs.waitFor(() -> cardTitles(main).contains("Road Trip"));

        // On a playlist row the operator deletes the playlist itself: the home card, the editor
        // row and the stored playlist all disappear.
        editorRow(editor, "Road Trip").findViewById(R.id.operator).performClick();
        Jobs.waitFor(() -> !cardTitles(main).contains("Road Trip") && editorRow(editor, "Road Trip") == null);
        assertFalse(PlaylistDao.playlistExists("Road Trip"));
    }

    private static TextView textView(Dialog dialog, String text) {
        return Jobs.findText(dialog.getWindow().getDecorView(), text);
    }

    private static EditText editText(View view) {
        // Depth-first search that returns the first visible EditText and skips hidden ones; it
        // returns null when there is none.
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a direct child of a RecyclerView) that holds the view. */
    private static View parentRow(View view) {
        // Walks up from the view until its parent is a RecyclerView, so the returned view is the
        // row that the adapter bound.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The version that the system reports for the installed app (the manifest says 1, as the remote default does). */
    private static void installedVersion(int versionCode) {
        Context app = RuntimeEnvironment.getApplication();
        // The shadowed package info is edited in place. A value of 0 puts the installed version
        // below the remote default of 1, which makes an update available.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    @Test
    public void updatePromptOnMainScreenOpensStorePage() throws Exception {
        installedVersion(0);
        MainActivity main = launchToMain();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNotNull(textView(prompt, main.getString(R.string.version_update_title)));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so that work posted by the button click runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getDataString().endsWith("details?id=com.vallaria.musicplayer"));
    }

    @Test
    public void updatePromptNeedsNewerRemoteVersionAndThreeDaysSinceLastShown() throws Exception {
        // Built directly rather than through launchToMain so that the test can drive pause and
        // resume. With the installed version equal to the remote one, no prompt appears.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        installedVersion(0);
        // A day is 86,400,000 ms. A last-shown time of three days minus one minute ago is still
        // inside the wait, so no prompt appears.
        long day = 24L * 3600 * 1000;
        AppSettings.setLastShowVersionUpdateTime(System.currentTimeMillis() - 3 * day + 60000);
        main.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());

        // Three days plus one minute is past the wait, so the prompt shows on the next resume.
        AppSettings.setLastShowVersionUpdateTime(System.currentTimeMillis() - 3 * day - 60000);
        main.pause().resume();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.dismiss();
        main.pause().resume();
        // After dismissing the prompt, another resume creates no new dialog, so the prompt that
        // was just shown holds off the next one.
        assertTrue(prompt == ShadowDialog.getLatestDialog());
    }
}
