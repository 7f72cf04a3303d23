/*
 * Holds three fixed arrays of attribute resource IDs plus index constants, written as literals
 * instead of being read from the generated R class.
 */
package com.belvaria.mxmusicplayer;

public final class StyleableRes {

    public static final int[] drawableAttrs = {
            0x7f0200aa, 0x7f0200ab, 0x7f0200ac, 0x7f0200ad, 0x7f0200ae, 0x7f0200af};
    /**
     * The index constants are plain positions 0 through 9; nothing here ties one to a particular
     * array, so the caller chooses which array it indexes.
     */
    public static final int attrIndex0 = 0;
    public static final int attrIndex1 = 1;
    public static final int attrIndex2 = 2;
    public static final int attrIndex3 = 3;
    public static final int attrIndex4 = 4;
    public static final int attrIndex5 = 5;

    public static final int[] stateAttrs = {
            0x01010532, 0x01010533, 0x0101053f, 0x7f0200a8, 0x7f0200b0, 0x7f0200b1};
    public static final int attrIndex6 = 6;
    public static final int attrIndex7 = 7;
    public static final int attrIndex8 = 8;
    public static final int attrIndex9 = 9;

    public static final int[] iconAttrs = {
            0x7f020039, 0x7f02003b, 0x7f02003c, 0x7f020054, 0x7f0200a4, 0x7f0200c7,
            0x7f020122, 0x7f02012e, 0x7f02012f, 0x7f020157};

    public StyleableRes() {
    }

}
