// Stands in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh.layout.constant), which
// no registry serves here; the states ClassicsHeaderView names and the layout passes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /** Nothing pulled. */
    None,
    /** Pulled less than the header's height: letting go springs back. */
    PullDownToRefresh,
    /** Pulled past the header's height: letting go refreshes. */
    ReleaseToRefresh,
    /** The listener is running; ends with finishRefresh. */
    Refreshing,
    /** finishRefresh ran: the header shows its result, then hides. */
    RefreshFinish,
    /** Loading more at the bottom; this stand-in has no footer, so it never enters this state. */
    Loading
}
