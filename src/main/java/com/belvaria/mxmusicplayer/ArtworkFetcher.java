/*
 * Supplies Glide data fetchers for one artwork request at a fixed width and height. It delegates
 * to the Uri and byte-array model loaders held by its owning ArtworkStreamLoader.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.load.data.DataFetcher;

import android.net.Uri;

import java.io.File;
import java.io.InputStream;

class ArtworkFetcher implements ArtworkSource<InputStream> {
    final ArtworkStreamLoader owner;
    final int width;
    final int height;

    ArtworkFetcher(ArtworkStreamLoader loader, int width, int height) {
        owner = loader;
        this.width = width;
        this.height = height;
    }

    @Override
    public DataFetcher<InputStream> fetchFromBytes(byte[] data) {
        return owner.byteLoader.getResourceFetcher(data, width, height);
    }

    @Override
    public DataFetcher<InputStream> fetchFromPath(String path) {
        // The path becomes a file Uri, so the same Uri loader serves both file paths and Uris.
        Uri uri = Uri.fromFile(new File(path));
        return owner.uriLoader.getResourceFetcher(uri, width, height);
    }

    @Override
    public BufferedArtworkStream fetchFromUri(Uri uri) {
        DataFetcher<InputStream> source =
                owner.uriLoader.getResourceFetcher(uri, width, height);
        // Wrapped so the fetched stream is read once into memory and can be reopened from the
        // buffered bytes.
        return new BufferedArtworkStream(source);
    }
}
