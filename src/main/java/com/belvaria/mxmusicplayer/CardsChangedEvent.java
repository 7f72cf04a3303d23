package com.belvaria.mxmusicplayer;

/**
 * Copies carry no state: copy() always returns a brand-new CardsChangedEvent.
 */
public class CardsChangedEvent extends Prototype {
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * clone() and copy() give the same result, a new empty instance.
     */
    @Override
    public Prototype copy() {
        return new CardsChangedEvent();
    }
}
