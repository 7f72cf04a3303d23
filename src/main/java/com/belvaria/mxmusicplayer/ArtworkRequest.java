package com.belvaria.mxmusicplayer;

import android.content.ContentUris;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Streams a MediaItem's artwork: a song's own artwork (an album id, a Uri or a file path), else,
 * when that is missing or fails, the picture embedded in its audio file. An album, artist, folder
 * or playlist shows the first artwork among its songs.
 */
class ArtworkRequest implements DataFetcher<InputStream> {
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");
    private final MediaItem model;
    private final String cacheKey;
    private final ArtworkSource<InputStream> source;
    private volatile DataFetcher<InputStream> current;
    private volatile boolean cancelled;

    ArtworkRequest(MediaItem model, String cacheKey, ArtworkSource<InputStream> source) {
        this.model = model;
        this.cacheKey = cacheKey;
        this.source = source;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        List<SongItem3> songs = new ArrayList<SongItem3>();
        if (model instanceof SongItem3) {
            songs.add((SongItem3) model);
        } else {
            songs.addAll(SongRepository.getSongsOf(model));
        }
        for (SongItem3 song : songs) {
            if (cancelled) {
                break;
            }
            InputStream stream = open(fetcherFor(song), priority);
            if (stream == null) {
                byte[] picture = readEmbeddedPicture(song.path);
                stream = picture != null ? open(source.fetchFromBytes(picture), priority) : null;
            }
            if (stream != null) {
                return stream;
            }
        }
        throw new FileNotFoundException("no artwork for " + cacheKey);
    }

    /**
     * A source that fails or gives nothing is cleaned up and reported as null, so the next one is
     * tried.
     */
    private InputStream open(DataFetcher<InputStream> fetcher, Priority priority) {
        if (fetcher == null) {
            return null;
        }
        current = fetcher;
        try {
            InputStream stream = fetcher.loadData(priority);
            if (stream != null) {
                return stream;
            }
        } catch (Exception e) {
            Logger.error("ArtworkRequest", "artwork load error " + e.getMessage());
        }
        fetcher.cleanup();
        return null;
    }

    /**
     * A MediaStore song's artwork is its album id (SongItem3.fromMediaStore), whose picture is the
     * album art Uri; otherwise it is a Uri or a file path.
     */
    private DataFetcher<InputStream> fetcherFor(SongItem3 song) {
        if (AppUtils.isNullOrEmpty(song.artwork)) {
            return null;
        }
        if (song.artwork.matches("\\d+")) {
            return source.fetchFromUri(ContentUris.withAppendedId(ALBUM_ART, Long.parseLong(song.artwork)));
        }
        Uri uri = Uri.parse(song.artwork);
        return uri.getScheme() == null ? source.fetchFromPath(song.artwork) : source.fetchFromUri(uri);
    }

    private static byte[] readEmbeddedPicture(String path) {
        if (AppUtils.isNullOrEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getEmbeddedPicture();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    @Override
    public void cleanup() {
        if (current != null) {
            current.cleanup();
        }
    }

    @Override
    public String getId() {
        return cacheKey;
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (current != null) {
            current.cancel();
        }
    }
}
