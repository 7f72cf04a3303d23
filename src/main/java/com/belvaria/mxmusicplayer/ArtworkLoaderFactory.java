/*
 * Builds the ArtworkStreamLoader that turns MediaItem models into artwork streams. It hands that
 * loader the registry's Uri-to-stream and byte-array-to-stream loaders so it can read files, Uris
 * or raw bytes.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class ArtworkLoaderFactory implements ModelLoaderFactory<MediaItem, InputStream> {

    @Override
    public ModelLoader<MediaItem, InputStream> build(Context context,
                                                     GenericLoaderFactory registry) {
        return new ArtworkStreamLoader(
                context,
                registry.buildModelLoader(Uri.class, InputStream.class),
                registry.buildModelLoader(byte[].class, InputStream.class));
    }

    /**
     * The factory holds nothing, so there is nothing to release.
     */
    @Override
    public void teardown() {

    }
}
