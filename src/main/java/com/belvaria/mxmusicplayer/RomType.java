/*
 * Two ROM kinds the app distinguishes: MIUI and everything else.
 */
package com.belvaria.mxmusicplayer;

public enum RomType {
    MIUI,
    OTHER
}
