/*
 * Wraps a MediaItem as a list row of type 6 keyed by its title, so two rows for the same title are
 * equal under ListItem.equals.
 */
package com.belvaria.mxmusicplayer;

public class AlbumGroupItem extends ListItem {

    private MediaItem item;

    public AlbumGroupItem(MediaItem item){
        this.item = item;
    }

    public MediaItem getItem() {
        return item;
    }

    @Override
    public String getKey() {
        return item.getTitle();
    }

    @Override
    public int getType() {
        return 6;
    }
}
