/*
 * Marks a ThemeItem whose value is a picture source, either a file path or a drawable resource id.
 * ThemeManager turns it into blurred artwork.
 */
package com.belvaria.mxmusicplayer;

public class ArtworkThemeItem extends ThemeItem {
    public ArtworkThemeItem(Object value, int type) {
        super(value, type);
    }
}
