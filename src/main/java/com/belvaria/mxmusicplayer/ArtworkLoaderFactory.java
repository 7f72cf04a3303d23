package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class ArtworkLoaderFactory implements ModelLoaderFactory<MediaItem, InputStream> {

    /**
     * Reuses the loaders already registered for Uri and byte[] sources.
     */
    @Override
    public ModelLoader<MediaItem, InputStream> build(Context context,
                                                     Registry registry) {
        return new ArtworkStreamLoader(
                context,
                registry.getModelLoader(Uri.class, InputStream.class),
                registry.getModelLoader(byte[].class, InputStream.class));
    }

    /**
     * Nothing is held here, so there is nothing to release.
     */
    @Override
    public void teardown() {

    }
}
