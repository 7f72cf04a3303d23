// Stands in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh.layout.listener),
// which no registry serves here; implemented by ShuffleListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** Called on the main thread when a pull is released past the header's height. */
    void onRefresh(RefreshLayout layout);
}
