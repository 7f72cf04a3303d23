/*
 * Glide model loader for MediaItem artwork. For each request it builds a size-specific cache key
 * and an ArtworkRequest that reads through an ArtworkFetcher bound to this loader.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class ArtworkStreamLoader implements ModelLoader<MediaItem, InputStream> {
    /**
     * Package-private so ArtworkFetcher can reach both loaders through its owner reference.
     */
    ModelLoader<Uri, InputStream> uriLoader;
    ModelLoader<byte[], InputStream> byteLoader;

    private Context context;

    public ArtworkStreamLoader(Context context,
                               ModelLoader<Uri, InputStream> uriLoader,
                               ModelLoader<byte[], InputStream> byteLoader) {
        this.uriLoader = uriLoader;
        this.byteLoader = byteLoader;
        this.context = context;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(MediaItem model, int width, int height) {
        String cacheKey = buildCacheKey(model, width, height);
        ArtworkSource<InputStream> source = new ArtworkFetcher(this, width, height);
        return new ArtworkRequest(model, cacheKey, source);
    }

    private String buildCacheKey(MediaItem song, int width, int height) {
        // The key varies with size, e.g. unique key abc at 300 by 300 gives abc-300-300, so each
        // size is cached separately.
        return song.getUniqueKey() + "-" + width + "-" + height;
    }


}
