package com.belvaria.mxmusicplayer;

import java.util.Comparator;

/**
 * Orders songs by play count, higher counts first, as the most played are the ones looked at.
 */
public class SongOrderComparator implements Comparator {
    public int compare(Object lhs, Object rhs) {
        SongItem3 lhsItem = (SongItem3) lhs;
        SongItem3 rhsItem = (SongItem3) rhs;
        return compareByOrder(lhsItem, rhsItem);
    }

    public int compareByOrder(SongItem3 lhsSongItem, SongItem3 rhsSongItem) {
        if (lhsSongItem.playCount < rhsSongItem.playCount)
            return 1;
        else if (lhsSongItem.playCount > rhsSongItem.playCount)
            return -1;
        else
            return 0;
    }
}
