/*
 * Tree node holding two media items; copy and clone build a new pair that shares the same item
 * references.
 */
package com.belvaria.mxmusicplayer;

public class SongPair extends TreeNode {

    private MediaItem first;
    private MediaItem second;

    @Override
    public Object clone() {
        return copy();
    }

    public SongPair(MediaItem first,MediaItem second){
        this.first = first;
        this.second= second;
    }

    public MediaItem getSecond(){
        return second;
    }

    public MediaItem getFirst(){
        return first;
    }
    @Override
    public TreeNode copy(){
        return new SongPair(first,second);
    }
}
