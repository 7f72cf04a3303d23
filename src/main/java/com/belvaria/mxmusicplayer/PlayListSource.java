/*
 * Base for playlist data sources. Subclasses build display rows in loadItems and keep the matching
 * media items through setItems, and PlayListItemClickListener later reads those items back by row
 * position.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

public abstract class PlayListSource {
    /**
     * Null until a subclass calls setItems, which the song sources here do from loadItems.
     */
    private List<? extends MediaItem> items;
    private String name;

    public List<? extends MediaItem> getItems() {
        return items;
    }

    public void setItems(List<? extends MediaItem> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public abstract List<? extends ListItem> loadItems();
    public abstract List<? extends ListItem> getFeaturedItems();
    public abstract int getTypeId();
    /**
     * Unless a subclass overrides it, -1 is the type that a nested playlist opens with.
     */
    public int getChildTypeId() {return -1;}
}
