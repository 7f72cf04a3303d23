/*
 * Classifies the device ROM solely by its manufacturer string.
 */
package com.belvaria.mxmusicplayer;

import android.os.Build;

public class RomUtils {
    /**
     * Xiaomi devices run MIUI.
     */
    public static RomType getRomType() {
        // Case-insensitive; a null manufacturer gives OTHER.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? RomType.MIUI : RomType.OTHER;
    }
}
