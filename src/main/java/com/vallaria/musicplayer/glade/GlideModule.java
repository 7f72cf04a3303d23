package com.vallaria.musicplayer.glade;

import android.content.Context;

import com.belvaria.mxmusicplayer.ArtworkLoaderFactory;
import com.belvaria.mxmusicplayer.MediaItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.InputStream;

/**
 * Installs a disk cache factory on the builder, and registers ArtworkLoaderFactory to stream artwork as
 * InputStream for MediaItem.
 */
public class GlideModule implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(MediaItem.class, InputStream.class, new ArtworkLoaderFactory());
    }
}
