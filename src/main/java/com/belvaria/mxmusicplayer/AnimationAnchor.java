/*
 * Start anchors for the flying label; copyValues returns a modifiable copy of the constants.
 */
package com.belvaria.mxmusicplayer;

public enum AnimationAnchor {
    CENTER,
    END;

    public static AnimationAnchor[] copyValues() {
        return values().clone();
    }
}
