/*
 * Orders media items by title, ignoring case. As a raw Comparator it casts both arguments to
 * MediaItem, so lists of other types throw.
 */
package com.belvaria.mxmusicplayer;

import java.util.Comparator;

class SongItemComparator implements Comparator {
    public int compare(Object lhs, Object rhs) {
        MediaItem lhsItem = (MediaItem)lhs;
        MediaItem rhsItem = (MediaItem)rhs;
        return compareByName(lhsItem, rhsItem);
    }

    public int compareByName(MediaItem lhsMediaItem, MediaItem rhsMediaItem) {
        return lhsMediaItem.getTitle().compareToIgnoreCase(rhsMediaItem.getTitle());
    }
}
