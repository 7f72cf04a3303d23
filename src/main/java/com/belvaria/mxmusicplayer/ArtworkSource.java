/*
 * Abstracts three artwork sources; only the Uri variant returns a buffered fetcher.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.load.data.DataFetcher;

import android.net.Uri;

/**
 * 从路径、字节数组或Uri获取artwork数据
 */
interface ArtworkSource<T> {
    DataFetcher<T> fetchFromPath(String path);
    DataFetcher<T> fetchFromBytes(byte[] data);
    BufferedArtworkStream fetchFromUri(Uri uri);
}
