package com.belvaria.mxmusicplayer;

import com.bumptech.glide.load.data.DataFetcher;

import android.net.Uri;

/**
 * 从路径、字节数组或Uri获取artwork数据
 */
interface ArtworkSource<InputStream> {
    /**
     * InputStream here is the type parameter, not java.io.InputStream.
     */
    DataFetcher<InputStream> fetchFromPath(String path);
    DataFetcher<InputStream> fetchFromBytes(byte[] data);
    BufferedArtworkStream fetchFromUri(Uri uri);
}
