/*
 * Base for list rows: two rows are equal when their type numbers and keys match. Each row carries
 * an enabled flag held in an AtomicBoolean, so threads can read and swap it without locking.
 */
package com.belvaria.mxmusicplayer;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ListItem {
    //default value is true
    private AtomicBoolean enabled = new AtomicBoolean(true);

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ListItem)) return false;
        ListItem item = (ListItem) o;
        // The key of this item must be non-null, or equals throws.
        return getType() == item.getType() && getKey().equals(item.getKey());
    }

    public abstract int getType();
    public abstract String getKey();
    public boolean isEnabled() {
        return enabled.get();
    }
    /**
     * Returns the previous value. If several callers call exchangeEnabled(false), only the first
     * gets true back, so it alone knows it made the change.
     */
    public boolean exchangeEnabled(boolean enabled) {
        return this.enabled.getAndSet(enabled);
    }
    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }
}
