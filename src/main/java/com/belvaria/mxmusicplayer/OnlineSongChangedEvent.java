/*
 * Field-less event posted by OnlineSongCacheDao's insertOnlineSong and setFavorite; clone and copy
 * return new instances.
 */
package com.belvaria.mxmusicplayer;

public class OnlineSongChangedEvent extends Prototype {
    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Prototype copy() {
        return new OnlineSongChangedEvent();
    }
}
