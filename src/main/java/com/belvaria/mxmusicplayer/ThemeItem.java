/*
 * Pairs a theme id with its value, which is a path, a color or a drawable resource id.
 */
package com.belvaria.mxmusicplayer;

public class ThemeItem {
    /**
     * The id that findThemeItem matches and that AppSettings keeps as the selected picture.
     */
    int type;
    Object value;

    public ThemeItem(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
