package com.belvaria.mxmusicplayer;

/**
 * Work that DeferredRunner runs later.
 */
interface DeferredTarget {
    void runDeferred();
}
