/*
 * Robolectric tests for recommendations and online songs, run against a local Last.fm server that
 * is started fresh for each test; its API and page URLs are passed through system properties.
 * mainWithRecommendCard puts a recommend card, wired to the main view's callbacks, on the home
 * list as its only item. Playback tests find the YouTube web view that PlayService adds to the
 * window manager and drive it by hand through its YouTubePlayerBridge with ready, state and
 * progress events. The remaining tests call RecommendationRepository and the response parsers
 * directly, using OkHttp responses built in the test.
 */
package com.vallaria.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.belvaria.mxmusicplayer.ApiUrls;
import com.belvaria.mxmusicplayer.AppSettings;
import com.belvaria.mxmusicplayer.DragFloatingView;
import com.belvaria.mxmusicplayer.OnlineSongCacheDao;
import com.belvaria.mxmusicplayer.OnlineSongListDao;
import com.belvaria.mxmusicplayer.PlayerManager2;
import com.belvaria.mxmusicplayer.RecommendSongsList;
import com.belvaria.mxmusicplayer.RecommendationRepository;
import com.belvaria.mxmusicplayer.SongItem3;
import com.belvaria.mxmusicplayer.TrackListParser;
import com.belvaria.mxmusicplayer.YoutubeUrlParser;
import com.vallaria.coresdk.player.youtube.YouTubePlayerBridge;
import com.vallaria.coresdk.player.youtube.YoutubeWebView;
import com.vallaria.musicplayer.main.MainView;
import com.vallaria.musicplayer.services.PlayService;

import fm.last.LastFmServer;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Recommendations and online songs, against the Last.fm stand-in (stubs/fm/last) on this machine. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    private LastFmServer lastFm;

    @Before
    public void startServer() throws Exception {
        Jobs.newProcess();
        lastFm = LastFmServer.start(0);
        // Both URLs are set before any app code runs in the test, and they are cleared after it so
        // that no later test sees a stopped server.
        System.setProperty("lastfm.base.url", lastFm.apiUrl());
        System.setProperty("lastfm.page.url", lastFm.pageUrl());
    }

    @After
    public void stopServer() {
        lastFm.stop();
        System.clearProperty("lastfm.base.url");
        System.clearProperty("lastfm.page.url");
    }

    /**
     * The main screen with the recommend card on it, listened to as MainViewLoader sets a card up.
     * The app itself never shows it: CardStore.getCards drops the card of type 4096.
     */
    private static Activity mainWithRecommendCard() throws Exception {
        // The provider and a local song are set up here, not in startServer, because only the
        // tests that open the main screen need them.
        MediaHost.install();
        MediaHost.song("Kitchen Radio", "Local Band", "Home Songs", 180000);
        Activity main = Jobs.launchToMain();
        MainView home = Jobs.find(main.getWindow().getDecorView(), MainView.class);
        RecommendSongsList card = new RecommendSongsList();
        card.setListener(MainView.getCallback(home));
        card.setClickListener(MainView.getItemClickListener(home));
        card.setLongClickListener(MainView.getItemLongClickListener(home));
        // setItems with a single-item list replaces the home cards, so the recommend card is the
        // only card on screen.
        MainView.getAdapter(home).setItems(Collections.singletonList(card));
        return main;
    }

    @Test
    public void recommendCardShowsTheServersTopTracks() throws Exception {
        Activity main = mainWithRecommendCard();
        Jobs.waitFor(() -> Jobs.visibleTexts(main).contains("Static Bloom"));
        assertTrue(Jobs.visibleTexts(main).containsAll(Arrays.asList("Recommended songs",
                "Static Bloom", "Nightjar", "Morning Light", "Northern Road", "Harbour")));
        // Showing the card is not enough; the fetched tracks must also be saved as four online
        // songs.
        Jobs.waitFor(() -> OnlineSongListDao.getAllSongs().size() == 4);
    }

    @Test
    public void failedFetchShowsTheFailureText() throws Exception {
        // The server is stopped before launch, so the card's fetch fails and the card shows its
        // failure text instead of songs.
        lastFm.stop();
        Activity main = mainWithRecommendCard();
        Jobs.waitFor(() -> Jobs.visibleTexts(main).contains("Recommendations could not be loaded"));
    }

    @Test
    public void songWhosePageCannotBeFetchedStaysInTheList() throws Exception {
        Activity main = mainWithRecommendCard();
        Jobs.waitFor(() -> OnlineSongListDao.getAllSongs().size() == 4);
        // An online song's path is its track page URL on the server; the server is stopped only
        // after the list is saved, so the tap cannot fetch that page.
        String page = OnlineSongListDao.getAllSongs().get(0).path;
        lastFm.stop();
        tapRecommended(main, OnlineSongListDao.getSongByPath(page).title);
        // With the page out of reach the player falls back to its own video, and the song stays for a later try.
        Jobs.waitFor(() -> shadowOf(webView()).getLastLoadedUrl().startsWith("javascript:loadVideo('wxQpaCtjWHk'"));
        assertTrue(OnlineSongListDao.getSongByPath(page) != null);
    }

    /** Taps the recommended song on the main screen and waits until the page's player takes the video. */
    private static YouTubePlayerBridge tapRecommended(Activity main, String title) throws Exception {
        Jobs.waitFor(() -> Jobs.visibleTexts(main).contains(title));
        clickable(Jobs.findText(main.getWindow().getDecorView(), title)).performClick();
        // Waits until the service's web view exists and has loaded a URL, then takes the bridge
        // object from the web view's JavaScript interfaces by the name it was registered under and
        // sends its ready event by hand.
        Jobs.waitFor(() -> webView() != null && shadowOf(webView()).getLastLoadedUrl() != null);
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(webView()).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendReady();
        return bridge;
    }

    @Test
    public void tappedRecommendationPlaysThroughTheWebPlayer() throws Exception {
        Activity main = mainWithRecommendCard();
        Jobs.waitFor(() -> Jobs.visibleTexts(main).contains("Static Bloom"));
        // The card's songs in their order: title, artist, title, artist, ...
        List<String> texts = Jobs.visibleTexts(main);
        // In a text list such as [..., "More", t1, a1, t2, a2], the first title is at the index of
        // More plus 1 and the second at More plus 3.
        String first = texts.get(texts.indexOf("More") + 1);
        String second = texts.get(texts.indexOf("More") + 3);
        YouTubePlayerBridge bridge = tapRecommended(main, first);
        // The expected call is loadVideo with the title's video id from VIDEOS, a start of 0.0 and
        // true.
        Jobs.waitFor(() -> shadowOf(webView()).getLastLoadedUrl().equals("javascript:loadVideo('" + VIDEOS.get(first) + "', 0.0, true)"));
        bridge.sendStateChange("PLAYING");
        Jobs.waitFor(() -> PlayerManager2.getInstance().isPlaying());
        // Progress is given in seconds, so 12.5 s must become a player position of 12500 ms.
        bridge.sendVideoProgress(12.5f, 12.5f);
        Jobs.waitFor(() -> PlayerManager2.getInstance().getPosition() == 12500);
        // ENDED must advance to the next song in the card, so the second title's video is loaded
        // and becomes the current song.
        bridge.sendStateChange("ENDED");
        Jobs.waitFor(() -> shadowOf(webView()).getLastLoadedUrl().equals("javascript:loadVideo('" + VIDEOS.get(second) + "', 0.0, true)"));
        assertEquals(second, PlayerManager2.getInstance().getCurrentSong().title);
    }

    /** The video ids that the stand-in's data file gives the United States top tracks. */
    private static final Map<String, String> VIDEOS = new HashMap<>();

    static {
        VIDEOS.put("Static Bloom", "jar_bloom01");
        VIDEOS.put("Morning Light", "ada_morning1");
        VIDEOS.put("Northern Road", "lantern_road");
        VIDEOS.put("Harbour", "ada_harbour1");
    }

    @Test
    public void onlineSongFloatsOutsideNowPlayingAndIsFavourited() throws Exception {
        Activity main = mainWithRecommendCard();
        YouTubePlayerBridge bridge = tapRecommended(main, "Northern Road");
        bridge.sendStateChange("PLAYING");
        Jobs.waitFor(() -> PlayerManager2.getInstance().isPlaying());
        main.findViewById(R.id.artwork).performClick();
        ActivityController<NowPlayingActivity> nowPlaying = next(main, NowPlayingActivity.class);
        // Opening the now playing screen moves the web view into that activity's window, so its
        // root becomes that window's decor view.
        Jobs.waitFor(() -> webView().getRootView() == nowPlaying.get().getWindow().getDecorView());
        nowPlaying.get().findViewById(R.id.favorite).performClick();
        SongItem3 song = PlayerManager2.getInstance().getCurrentSong();
        assertTrue(OnlineSongCacheDao.isFavorite(song));

        nowPlaying.pause().stop();
        // Once the screen is stopped, the web view moves into a floating window whose root is a
        // DragFloatingView.
        Jobs.waitFor(() -> webView().getRootView() instanceof DragFloatingView);
        // The window type that apps may still add from Android 8 on.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) webView().getRootView().getLayoutParams()).type);
        webView().getRootView().findViewById(R.id.overlay).performClick();
        // Clicking the floating window's overlay starts NowPlayingActivity from the application
        // context, which is where the intent is recorded.
        Intent reopened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NowPlayingActivity.class.getName(), reopened.getComponent().getClassName());
    }

    private static List<String> titles(List<SongItem3> songs) {
        List<String> titles = new ArrayList<>();
        for (SongItem3 song : songs) {
            titles.add(song.title);
        }
        // Sorted so that the assertions compare sets of titles regardless of the order the service
        // returns.
        Collections.sort(titles);
        return titles;
    }

    private static List<String> recommendedTitles() {
        // A last recommend time of 0 marks the cache as expired, so each call fetches again for
        // the current locale.
        AppSettings.setLastRecommendTime(0);
        return titles(RecommendationRepository.getRecommendations());
    }

    @Test
    public void localeCountryChoosesTheTopList() {
        // Changing the qualifiers changes the locale, and the country part selects which top list
        // is fetched.
        RuntimeEnvironment.setQualifiers("fr-rFR");
        assertEquals(Arrays.asList("Minuit", "Rue des Fleurs"), recommendedTitles());
        // A country the mapping lacks counts as the United States.
        RuntimeEnvironment.setQualifiers("pt-rBR");
        assertEquals(Arrays.asList("Harbour", "Morning Light", "Northern Road", "Static Bloom"), recommendedTitles());
        // A mapped country without a list of its own falls back to the general chart.
        RuntimeEnvironment.setQualifiers("ja-rJP");
        assertEquals(8, recommendedTitles().size());
    }

    @Test
    public void songPlayedOftenAddsItsSimilarTrack() {
        SongItem3 played = new SongItem3(1, "Morning Light", "Ada Rivers", lastFm.pageUrl() + "Ada+Rivers/_/Morning+Light", "");
        played.playCount = 3;
        played.lastPlayedTimestamp = System.currentTimeMillis();
        List<SongItem3> songs = new ArrayList<>(Collections.singletonList(played));
        // Songs played once come after it, however many there are.
        for (String title : new String[]{"Harbour", "Northern Road", "Minuit"}) {
            // Ids follow from the list size, giving 2, 3 and 4, and each song shares the played
            // song's timestamp, so only the play count sets them apart.
            SongItem3 once = new SongItem3(songs.size() + 1, title, "Ada Rivers", lastFm.pageUrl() + "Ada+Rivers/_/" + title, "");
            once.playCount = 1;
            once.lastPlayedTimestamp = played.lastPlayedTimestamp;
            songs.add(once);
        }
        OnlineSongListDao.insertSongs(songs);
        // Rue des Fleurs is on no United States list: it comes as the song most like Morning Light.
        assertTrue(recommendedTitles().contains("Rue des Fleurs"));
        // Names with "&", "+" or "#" reach the service whole.
        Uri similar = Uri.parse(ApiUrls.similarTracksUrl("Salt & Pepper", "One + One #2", 1));
        // Parsing the URL back with getQueryParameter undoes the encoding, so a value that came
        // back whole shows that "&", "+" and "#" were escaped.
        assertEquals("Salt & Pepper", similar.getQueryParameter("artist"));
        assertEquals("One + One #2", similar.getQueryParameter("track"));
    }

    @Test
    public void recommendationsComeFromTheCacheForSixHours() throws Exception {
        // The first fetch saves four songs and stamps the recommend time; the server is then
        // stopped, so any later result must come from the cache.
        assertEquals(4, recommendedTitles().size());
        Jobs.waitFor(() -> OnlineSongListDao.getAllSongs().size() == 4);
        lastFm.stop();
        // Six hours is 21,600,000 ms. One minute short of that, the cache is still valid and
        // returns its four songs.
        AppSettings.setLastRecommendTime(System.currentTimeMillis() - 6 * 3600 * 1000L + 60000);
        assertFalse(RecommendationRepository.isCacheExpired());
        assertEquals(4, RecommendationRepository.getRecommendations().size());
        // One second past six hours, the cache is expired and the server is down, so the result is
        // empty.
        AppSettings.setLastRecommendTime(System.currentTimeMillis() - 6 * 3600 * 1000L - 1000);
        assertTrue(RecommendationRepository.isCacheExpired());
        assertEquals(0, RecommendationRepository.getRecommendations().size());
    }

    private static Response response(String body) {
        // OkHttp needs a request on every Response, so any URL will do here; only the 200 status
        // and the plain-text body matter to the parsers.
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/plain"), body)).build();
    }

    @Test
    public void trackListParserRules() {
        String image = "{\"#text\":\"s.png\",\"size\":\"small\"},{\"#text\":\"m.png\",\"size\":\"mega\"},{\"#text\":\"x.png\",\"size\":\"extralarge\"}";
        // Three tracks: one complete, one with an empty image array, and one with an empty name
        // and a full image set.
        String json = "{\"similartracks\":{\"track\":["
                + "{\"name\":\"One\",\"url\":\"u1\",\"artist\":{\"name\":\"A\"},\"image\":[" + image + "]},"
                + "{\"name\":\"No cover\",\"url\":\"u2\",\"artist\":{\"name\":\"A\"},\"image\":[]},"
                + "{\"name\":\"\",\"url\":\"u3\",\"artist\":{\"name\":\"A\"},\"image\":[" + image + "]}]}}";
        @SuppressWarnings("unchecked")
        List<SongItem3> songs = (List<SongItem3>) new TrackListParser().parse(response(json));
        // Entries without a cover or a name are skipped; the largest image size wins.
        assertEquals(1, songs.size());
        assertEquals("One", songs.get(0).title);
        assertEquals("A", songs.get(0).artist);
        assertEquals("u1", songs.get(0).path);
        assertEquals("m.png", songs.get(0).artwork);
        // The service's error answer and a body that is no JSON give no songs.
        assertEquals(0, ((List<?>) new TrackListParser().parse(response("{\"error\":6,\"message\":\"Track not found\"}"))).size());
        assertEquals(0, ((List<?>) new TrackListParser().parse(response("<html>"))).size());
    }

    @Test
    public void youtubeUrlParserRules() {
        YoutubeUrlParser parser = new YoutubeUrlParser();
        assertEquals("https://www.youtube.com/watch?v=abc",
                parser.parse(response("<div class=\"v\" data-youtube-url=\"https://www.youtube.com/watch?v=abc\"></div>")));
        // The marker needs the space before it; an attribute that only ends with it is not it.
        assertEquals("", parser.parse(response("<div x-data-youtube-url=\"abc\"></div>")));
        // A value whose closing quote is missing also gives the empty string.
        assertEquals("", parser.parse(response("<div data-youtube-url=\"abc></div>")));
        assertEquals("", parser.parse(response("<h1>Page not found</h1>")));
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws Exception {
        // A one-element array lets the lambda store the intent that it finds.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the loop stops at the first
        // start recorded after the click.
        Jobs.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // The activity is built from the same intent that main started, so it receives the same
        // extras.
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    private static YoutubeWebView webView() {
        // Returns null until PlayService exists; otherwise it searches each view added through the
        // service's window manager and returns the first YouTube web view it finds.
        PlayService service = Jobs.deliverServiceIntents();
        if (service == null) {
            return null;
        }
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            YoutubeWebView web = Jobs.find(root, YoutubeWebView.class);
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        // Walks up from the text view to the nearest ancestor that has a click listener, which is
        // the view that handles the tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
