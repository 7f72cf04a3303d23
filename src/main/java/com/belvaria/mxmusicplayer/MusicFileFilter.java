package com.belvaria.mxmusicplayer;

import java.io.File;
import java.io.FilenameFilter;

final class MusicFileFilter implements FilenameFilter {

    /**
     * A case-sensitive suffix match on the name alone; the folder argument is not used.
     */
    @Override
    public boolean accept(File dir, String name) {
        int length = AudioFormats.extensions.length;
        for (int i = 0; i < length; i++) {
            if (name.endsWith(AudioFormats.extensions[i])) {
                return true;
            }
        }
        return false;
    }
}
