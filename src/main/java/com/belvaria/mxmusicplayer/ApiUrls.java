/*
 * Builds request URLs for a lyrics site and a music metadata web service. Locale.US keeps the
 * formatted numbers in ASCII digits.
 */
package com.belvaria.mxmusicplayer;

import android.net.Uri;

import java.util.Locale;

public class ApiUrls {
    /** The web service's base URL; the system property lastfm.base.url points it elsewhere. */
    static String apiBase() {
        return System.getProperty("lastfm.base.url", "http://ws.audioscrobbler.com/2.0/");
    }

    /**
     * The query is trimmed and its spaces become hyphens, with no percent-encoding. For example, "
     * Let It Be " becomes "Let-It-Be".
     */
    public static String searchUrl(String query) {
        return String.format(Locale.US, "%s%s", "https://www.musixmatch.com/search/", query.trim().replace(" ", "-"));
    }

    /**
     * Artist and track become two path segments; each is trimmed and has its spaces turned into
     * hyphens.
     */
    public static String lyricsUrl(String artist, String track) {
        return String.format(Locale.US, "%s%s/%s", "https://www.musixmatch.com/lyrics/", artist.trim().replace(" ", "-"), track.trim().replace(" ", "-"));
    }

    public static String albumInfoUrl(String artist, String album) {
        // Artist and album are trimmed and percent-encoded, so "&", "+" or "#" stay in the value.
        return String.format(Locale.US, "%s?method=album.getinfo&api_key=%s&artist=%s&album=%s&format=json", apiBase(), "YOUR_LASTFM_API_KEY", Uri.encode(artist.trim()), Uri.encode(album.trim()));
    }

    public static String artistInfoUrl(String artist) {
        return String.format(Locale.US, "%s?method=artist.getinfo&api_key=%s&artist=%s&format=json", apiBase(), "YOUR_LASTFM_API_KEY", Uri.encode(artist.trim()));
    }

    public static String trackInfoUrl(String artist, String track) {
        return String.format(Locale.US, "%s?method=track.getInfo&api_key=%s&artist=%s&track=%s&format=json", apiBase(), "YOUR_LASTFM_API_KEY", Uri.encode(artist.trim()), Uri.encode(track.trim()));
    }

    public static String similarTracksUrl(String artist, String track, int limit) {
        // The limit is inserted as a decimal number in the limit parameter; the same holds for
        // topTracksUrl and chartUrl.
        return String.format(Locale.US, "%s?method=track.getSimilar&api_key=%s&artist=%s&track=%s&limit=%d&format=json", apiBase(), "YOUR_LASTFM_API_KEY", Uri.encode(artist.trim()), Uri.encode(track.trim()), Integer.valueOf(limit));
    }

    public static String topTracksUrl(String country, int limit) {
        return String.format(Locale.US, "%s?method=geo.getTopTracks&api_key=%s&country=%s&limit=%d&format=json", apiBase(), "YOUR_LASTFM_API_KEY", Uri.encode(country.trim()), Integer.valueOf(limit));
    }

    public static String chartUrl(int limit) {
        return String.format(Locale.US, "%s?method=chart.getTopTracks&api_key=%s&limit=%d&format=json", apiBase(), "YOUR_LASTFM_API_KEY", Integer.valueOf(limit));
    }
}
