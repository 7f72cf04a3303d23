/*
 * List row of type 3 wrapping a SongItem3, keyed by the song's secondary key so equality follows
 * that key.
 */
package com.belvaria.mxmusicplayer;

public class SongItem extends ListItem {

    private SongItem3 song;

    public SongItem(SongItem3 song){
        this.song = song;
    }

    public SongItem3 getSong() {
        return song;
    }

    @Override
    public String getKey() {
        return song.getSecondaryKey();
    }

    @Override
    public int getType() {
        return 3;
    }

}
