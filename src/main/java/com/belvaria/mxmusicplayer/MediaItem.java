/*
 * Abstract base for library entries. Subclasses give the title, unique key and label, and inherit
 * an equality rule built on title plus secondary key.
 */
package com.belvaria.mxmusicplayer;

public abstract class MediaItem {

    public abstract String getTitle();
    public abstract String getUniqueKey();

    /**
     * With this empty default, subclasses that don't override it are equal whenever their titles
     * match.
     */
    public String getSecondaryKey() {
        return "";
    }
    public abstract String getLabel();

    @Override
    public boolean equals(Object obj) {
        MediaItem other = (MediaItem) obj;
        return other != null
                && getTitle().equals(other.getTitle())
                && getSecondaryKey().equals(other.getSecondaryKey());
    }
}
