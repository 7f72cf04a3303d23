/*
 * Marks a ThemeItem whose value is an Integer color. ThemeManager builds a solid color theme from
 * it.
 */
package com.belvaria.mxmusicplayer;

public class ColorThemeItem extends ThemeItem {
    public ColorThemeItem(Object value, int type) {
        super(value, type);
    }
}
