/*
 * Supplies the priority that PrioritizedFutureTask requires from every Runnable it wraps.
 */
package com.belvaria.mxmusicplayer;

public interface Prioritized {
    int getPriority();
}
