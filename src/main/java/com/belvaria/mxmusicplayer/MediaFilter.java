/*
 * Decides what counts as music: a path with an audio extension, an existing file larger than the
 * size minimum, and a song whose duration is above the time minimum.
 */
package com.belvaria.mxmusicplayer;

import java.io.File;
import java.util.Locale;

public class MediaFilter {

    /**
     * 500 × 1024 = 512000 bytes; the check is strict, so a file of exactly 512000 bytes fails.
     */
    private int minFileSize = 500 * 1024;
    /**
     * 15 × 1000 = 15000 ms; a song must last longer than this, so exactly 15 s is rejected.
     */
    private int minDuration = 15 * 1000;

    public boolean isValidFile(String path) {
        File file = new File(path);
        return file.exists() && file.length()>minFileSize;
    }

    public boolean isValidFile(File file) {
        return file.exists() && file.length()>minFileSize;
    }

    public boolean isValidSong(SongItem3 song) {
        return song!=null && song.duration>minDuration;
    }

    public boolean isMediaFile(String path) {
        // A null or empty path is never a media file.
        if( AppUtils.isNullOrEmpty(path) ) {
            return false;
        }
        int len = AudioFormats.extensions.length;
        for(int i=0;i<len;i++) {
            // The path is lower-cased with Locale.US before each comparison, so case is ignored as
            // long as the stored extensions are lower case.
            if( path.toLowerCase(Locale.US).endsWith(AudioFormats.extensions[i]) ) {
                return true;
            }
        }
        return false;
    }
}
