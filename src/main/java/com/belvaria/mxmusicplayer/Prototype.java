/*
 * Base for copyable values; clone calls copy and never reaches Object.clone, so no Cloneable is
 * needed.
 */
package com.belvaria.mxmusicplayer;

public abstract class Prototype {

    public abstract Prototype copy();

    public Object clone() {
        return copy();
    }
}
