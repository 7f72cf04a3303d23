/*
 * Serves recommended songs with a six-hour cache. A non-empty cached list from OnlineSongListDao
 * is returned while it is fresh; otherwise the list is rebuilt from network fetches and stored
 * back by a background CacheSongsTask. The last-recommend time in AppSettings is shared state: it
 * drives expiry and also marks where the play history used for frequent songs begins.
 * getFrequentSongs reads that time during the build, before getRecommendations stamps the new one.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds, caches and returns recommended songs.
 * Recommendation process:
 * - get songs played frequently by user (frequent tracks)
 * - for each frequent track, fetch similar tracks (similar tracks)
 * - fetch the top tracks for the user's country
 * - merge top tracks and similar tracks
 */
public class RecommendationRepository {
    private static final String TAG = "RecommendationRepository";

    /**
     * 1000*60*60*6 is 21,600,000 ms, which is six hours. The cache expires only once more than
     * that has passed, so exactly six hours still counts as fresh.
     */
    public static boolean isCacheExpired() {
        long timestamp = AppSettings.getLastRecommendTime();
        return System.currentTimeMillis() - timestamp > 1000 * 60 * 60 * 6;
    }

    public static List<SongItem3> getRecommendations() {
        List<SongItem3> songs = new ArrayList<>();
        if (!isCacheExpired()) {
            songs.addAll(getCachedSongs());
        }
        
        


        // An empty list here means the cache either expired or held nothing. Both cases rebuild,
        // so an empty cached result never blocks a rebuild for six hours.
        if (songs.size() == 0) {
            try {
                songs.addAll(buildRecommendations());
                // buildRecommendations catches its own errors and returns an empty list, so the
                // time is stamped and the result cached even when that list is empty.
                AppSettings.setLastRecommendTime(System.currentTimeMillis());
                // Caching runs through TaskRunner, so this method returns without waiting for the
                // database write.
                TaskRunner.execute(new CacheSongsTask(songs));
            } catch (Exception e) {
                Logger.error(TAG, Logger.stackTraceOf(e));
            }
        }
        return songs;
    }

    public static List<SongItem3> getCachedSongs() {
        return OnlineSongListDao.getAllSongs();
    }

    /**
     * Any exception while fetching or merging is logged and yields an empty list instead of
     * propagating.
     */
    private static List<SongItem3> buildRecommendations() {
        try {
            HttpFetcher fetcher = new HttpFetcherBuilder()
                    .setParser(new TrackListParser())
                    .build();
            List<SongItem3> topTracks = (List<SongItem3>) fetcher.fetch(ApiUrls.topTracksUrl(getCountryName(), 100));
            // When the country fetch returns null or no tracks, the general chart fetch is tried
            // instead.
            if ((topTracks == null || topTracks.size() == 0)) {
                topTracks = (List<SongItem3>) fetcher.fetch(ApiUrls.chartUrl(100));
            }
            // A null from the fallback becomes an empty list so the merge loop can read its size.
            if (topTracks == null) topTracks = new ArrayList<>();
            List<SongItem3> similarTracks = new ArrayList<>();
            List<SongItem3> frequentSongs = getFrequentSongs();
            for (SongItem3 item : frequentSongs) {
                // Songs whose artist or title fails isUsableValue are skipped and fetch nothing.
                if (isUsableValue(item.artist) && isUsableValue(item.title)) {
                    List<SongItem3> similar = fetcher.fetch(ApiUrls.similarTracksUrl(item.artist, item.title, 1));
                    // A failed fetch (null) adds nothing; the other songs' tracks stay.
                    if (similar != null) {
                        similarTracks.addAll(similar);
                    }
                }
            }
            Collections.shuffle(frequentSongs);
            
            // interleave top tracks and similar tracks, dropping duplicates
            Set<SongItem3> set = new LinkedHashSet<>();
            // Adds top and similar tracks alternately by index until the longer list ends. The set
            // drops duplicates and keeps that order.
            for(int i = 0, topTracksSize = topTracks.size(), similarTracksSize = similarTracks.size(), 
                max = Math.max(topTracksSize, similarTracksSize); i<max; i++) {
                if (i < topTracksSize) {
                    set.add(topTracks.get(i));
                }
                if (i < similarTracksSize) {
                    set.add(similarTracks.get(i));
                }

            }
            // Example: top tracks A, B, C and similar tracks X, B give A, X, B, C, because the
            // second B is the same element and the set drops it.
            return new ArrayList<>(set);
        } catch (Exception e) {
            Logger.error(TAG, Logger.stackTraceOf(e));
            return new ArrayList<>();
        }
    }

    /**
     * Picks up to three songs from local and online play history since the last recommendation,
     * ordered by SongOrderComparator. Only songs played more than twice are kept.
     */
    private static List<SongItem3> getFrequentSongs() {
        long timestamp = AppSettings.getLastRecommendTime();
        List<SongItem3> frequent = 
                SongRepository.getRecentlyPlayedSince(timestamp);
        List<SongItem3> frequentOnline = OnlineSongListDao.getMostPlayedSongs(timestamp);
        List<SongItem3> sorted = new ArrayList<>();
        sorted.addAll(frequent);
        sorted.addAll(frequentOnline);
        Collections.sort(sorted, new SongOrderComparator());
        int maxFrequentSongsCount = 3;
        Set<SongItem3> set = new HashSet<>();
        // max is the smaller of the list size and 3, so 5 sorted songs give 3 and 2 give 2. A song
        // in that range with playCount 2 is dropped, not replaced by the next one.
        for(int i = 0, max = sorted.size() < maxFrequentSongsCount ?
                sorted.size() : maxFrequentSongsCount; i<max; i++) {
            SongItem3 song = sorted.get(i);
            if(song.playCount > 2) set.add(song);
        }
        // The HashSet leaves the returned order unspecified, so the comparator's order is not
        // kept.
        return new ArrayList<>(set);
    }

    /**
     * Keeps US when the locale can't be read. For example, FR maps to france, while a country
     * absent from the map, such as BR, gets united states.
     */
    private static String getCountryName() {
        String code = "US";
        try {
            code = AppContext.getContext().getResources().getConfiguration().getLocales()
                    .get(0).getCountry();
            Logger.error(TAG, "country=" + code);
        } catch(Exception e) {
            Logger.error(TAG, Logger.stackTraceOf(e));
        }
        if (countryNames.containsKey(code)) {
            return countryNames.get(code);
        } 
        return "united states";
    }

    /**
     * Twelve country codes mapped to lowercase names for the top-tracks URL, filled once in the
     * static block when the class loads.
     */
    private static Map<String, String> countryNames = new HashMap<>();
    static {
        countryNames.put("CN", "china");
        countryNames.put("FR", "france");
        countryNames.put("DE", "germany");
        countryNames.put("IT", "italy");
        countryNames.put("JP", "japan");
        countryNames.put("KR", "korea");
        countryNames.put("GB", "united kingdom");
        countryNames.put("US", "united states");
        countryNames.put("CA", "canada");
        countryNames.put("ES", "spain");
        countryNames.put("IN", "india");
        countryNames.put("ID", "indonesia");
    }

    /**
     * Rejects whatever AppUtils.isNullOrEmpty flags and the exact lowercase string unknown; other
     * casings pass.
     */
    private static boolean isUsableValue(String str) {
        return !AppUtils.isNullOrEmpty(str) && !"unknown".equals(str);
    }
}
