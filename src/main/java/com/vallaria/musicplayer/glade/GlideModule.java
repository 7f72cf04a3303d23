package com.vallaria.musicplayer.glade;

import android.content.Context;

import com.belvaria.mxmusicplayer.ArtworkLoaderFactory;
import com.belvaria.mxmusicplayer.CacheFactory;
import com.belvaria.mxmusicplayer.ImageLoader;
import com.belvaria.mxmusicplayer.ImageLoaderBuilder;
import com.belvaria.mxmusicplayer.ImageModule;
import com.belvaria.mxmusicplayer.MediaItem;

import java.io.InputStream;

/**
 * Installs a CacheFactory on the builder, and registers ArtworkLoaderFactory to stream artwork as
 * InputStream for MediaItem.
 */
public class GlideModule implements ImageModule {

    @Override
    public void a(Context context, ImageLoaderBuilder builder) {
        builder.setCacheFactory(new CacheFactory(context));
    }

    @Override
    public void a(Context context, ImageLoader glide) {
        glide.register(MediaItem.class, InputStream.class, new ArtworkLoaderFactory());
    }
}
