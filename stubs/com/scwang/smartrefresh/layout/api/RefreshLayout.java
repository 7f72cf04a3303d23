// Stands in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout.api),
// which no registry serves here; only what ShuffleTask and ClassicsHeaderView call.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout a refresh runs in, as its listener and header see it.
 */
public interface RefreshLayout {
    /**
     * Ends the running refresh after the given delay in milliseconds; success is passed on to the
     * header's onFinish.
     */
    void finishRefresh(int delayed, boolean success);
}
