package com.belvaria.mxmusicplayer;

/**
 * Turns a song path into a playable URL.
 */
class LastFmUrlResolver implements UrlResolver {
    final PlaybackBinder binder;

    LastFmUrlResolver(PlaybackBinder playbackBinder) {
        this.binder = playbackBinder;
    }

    @Override
    public String resolve(String path) {
        // Only paths with this prefix are fetched. A found URL is stored on the song, and a page
        // without one deletes the song. A failed fetch (null) keeps it for a later try.
        // The system property lastfm.page.url points the track pages elsewhere.
        if (path.startsWith(System.getProperty("lastfm.page.url", "https://www.last.fm/music/"))) {
            String resolved = (String) new HttpFetcherBuilder().setParser(new YoutubeUrlParser()).build().fetch(path);
            SongItem3 song = OnlineSongListDao.getSongByPath(path);
            if (!AppUtils.isNullOrEmpty(resolved)) {
                try {
                    OnlineSongListDao.setSongPath(song, resolved);
                } catch (Exception e) {
                    Logger.error("LastFmUrlResolver", Logger.stackTraceOf(e));
                }
            } else if (resolved != null) {
                OnlineSongListDao.deleteSong(song);
            }
            path = resolved;
        }
        if (!AppUtils.isNullOrEmpty(path)) {
            return path;
        }
        // Falls back to a fixed video when nothing could be resolved.
        return "https://www.youtube.com/watch?v=wxQpaCtjWHk";
    }
}
