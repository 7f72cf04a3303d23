/*
 * Wraps a MediaItem as a list row of type 5 keyed by its title, so two rows for the same title are
 * equal under ListItem.equals.
 */
package com.belvaria.mxmusicplayer;

public class ArtistGroupItem extends ListItem {

    private MediaItem item;

    public ArtistGroupItem(MediaItem item){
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
        return 5;
    }
}
