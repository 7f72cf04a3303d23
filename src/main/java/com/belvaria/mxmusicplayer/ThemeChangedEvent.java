package com.belvaria.mxmusicplayer;

/**
 * Copies carry no state: copy() always returns a brand-new ThemeChangedEvent.
 */
public class ThemeChangedEvent extends Prototype {
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * clone() and copy() give the same result, a new empty instance.
     */
    @Override
    public Prototype copy() {
        return new ThemeChangedEvent();
    }
}
