/*
 * Holds at most one MediaMetadataRetriever: open replaces any earlier one, the getters read from
 * it and return the caller's default when nothing is open or a key is missing, and close releases
 * it.
 */
package com.belvaria.mxmusicplayer;

import android.media.MediaMetadataRetriever;

/**
 * Reads a file's tags through MediaMetadataRetriever; keys are MediaMetadataRetriever's
 * METADATA_KEY_* values.
 */
public class AudioTagReader {
    private MediaMetadataRetriever retriever;

    public boolean open(String path) {
        // The previous retriever is released first, so reopening does not leak it.
        close();
        retriever = new MediaMetadataRetriever();
        try {
            // On failure the new retriever stays set, and the getters catch its errors and return
            // their defaults until the next open or close.
            retriever.setDataSource(path);
            return true;
        } catch (RuntimeException e) {
            Logger.error("AudioTagReader", "open error(path=" + path + ")");
            return false;
        }
    }

    public String getString(int key, String defValue) {
        String value = null;
        if (retriever != null) {
            try {
                value = retriever.extractMetadata(key);
            } catch (RuntimeException e) {
                value = null;
            }
        }
        return value == null ? defValue : value;
    }

    public long getLong(int key, long defValue) {
        try {
            // A missing tag gives an empty text, which fails to parse, so defValue is returned;
            // spaces around a number are trimmed first.
            return Long.parseLong(getString(key, "").trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * A track number such as "3/12" gives 3.
     */
    public int getInt(int key, int defValue) {
        String value = getString(key, "");
        int slash = value.indexOf('/');
        try {
            return Integer.parseInt((slash >= 0 ? value.substring(0, slash) : value).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public void close() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                Logger.error("AudioTagReader", "close error");
            }
            // Cleared even when release fails, so a second close does nothing.
            retriever = null;
        }
    }
}
