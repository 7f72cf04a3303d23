// Stands in for SmartRefreshLayout's RefreshKernel (com.scwang.smartrefresh.layout.api), which no
// registry serves here; only what ClassicsHeaderView calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout's side offered to its header.
 */
public interface RefreshKernel {
    /** Colour painted behind the header while it is pulled into view. */
    void setHeaderBackground(int color);
}
