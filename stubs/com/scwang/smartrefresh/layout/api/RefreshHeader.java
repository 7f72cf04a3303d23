// Stands in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh.layout.api), which no
// registry serves here: the eleven methods ClassicsHeaderView overrides.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A header shown above the content while it is pulled down. Offsets and heights are in pixels;
 * percent is offset / headerHeight.
 */
public interface RefreshHeader {
    View getRefreshView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the header has been measured inside the layout. */
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    /** The content is being dragged down by a finger. */
    void onPulling(float percent, int offset, int headerHeight);

    /** The content moves on its own after the finger let go. */
    void onReleasing(float percent, int offset, int headerHeight, int maxDragHeight);

    /** Any move of the content, dragged or not. */
    void onMoving(float percent, int offset, int height, int maxDragHeight);

    /** The refresh starts: the header stays fully shown until finishRefresh. */
    void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight);

    /** The refresh ended; returns how many milliseconds the header stays before it hides. */
    int onFinish(RefreshLayout layout, boolean success);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
