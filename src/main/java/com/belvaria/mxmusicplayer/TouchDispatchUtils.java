/*
 * Helpers that decide whether a vertical gesture should go to the views under a touch point. Each
 * dispatch method checks the given view's scroll state and then finds the visible child under the
 * event's point. It shifts a copy of the event into that child's coordinates with isPointInChild
 * and repeats on the child until a view decides or no child is hit. canScrollUp and canScrollDown
 * report whether a view can still scroll in that direction.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class TouchDispatchUtils {
    public static boolean dispatchToChildUp(View view, MotionEvent e) {
        // Any visible view on the path that can still scroll up yields false; true means no such
        // view lies under the point.
        if (canScrollUp(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (view instanceof ViewGroup && e != null) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            PointF pt = new PointF();
            // Walks children from last to first, so the child drawn on top wins where children
            // overlap.
            for (int i = count; i > 0; i--) {
                View child = parent.getChildAt(i - 1);
                if (isPointInChild(parent, child, e.getX(), e.getY(), pt)) {
                    MotionEvent copy = MotionEvent.obtain(e);
                    copy.offsetLocation(pt.x, pt.y);
                    return dispatchToChildUp(child, copy);
                }
            }
        }
        return true;
    }

    public static boolean dispatchToChildDown(View view, MotionEvent e) {
        // Returns true once a visible view on the path can scroll up but not down, that is, it
        // sits at its bottom end.
        if (!canScrollDown(view) && canScrollUp(view) && view.getVisibility() == View.VISIBLE) {
            return true;
        }

        if (view instanceof ViewGroup && e != null) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            PointF pt = new PointF();
            // Unlike dispatchToChildUp, this takes the first matching child in index order.
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                if (isPointInChild(parent, child, e.getX(), e.getY(), pt)) {
                    MotionEvent copy = MotionEvent.obtain(e);
                    copy.offsetLocation(pt.x, pt.y);
                    return dispatchToChildDown(child, copy);
                }
            }
        }
        return false;
    }

    public static boolean dispatchToChildDownOnly(View view, MotionEvent e) {
        // Returns true as soon as a visible view on the path can still scroll down, and false when
        // none can.
        if (canScrollDown(view) && view.getVisibility() == View.VISIBLE) {
            return true;
        }

        if (view instanceof ViewGroup && e != null) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            PointF pt = new PointF();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                if (isPointInChild(parent, child, e.getX(), e.getY(), pt)) {
                    MotionEvent copy = MotionEvent.obtain(e);
                    copy.offsetLocation(pt.x, pt.y);
                    return dispatchToChildDownOnly(child, copy);
                }
            }
        }
        return false;
    }

    public static boolean canScrollUp(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                // Before API 14 there is no canScrollVertically, so a list counts as scrolled when
                // its first visible item is not the first one or sits above the top padding.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0
                        || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            // A direction of -1 asks about scrolling toward the top.
            return view.canScrollVertically(-1);
        }
    }

    public static boolean canScrollDown(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getLastVisiblePosition() < absListView.getChildCount() - 1
                        || absListView.getChildAt(absListView.getChildCount() - 1).getBottom() > absListView.getPaddingBottom());
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            // A direction of 1 asks about scrolling toward the bottom.
            return view.canScrollVertically(1);
        }
    }

    public static boolean isPointInView(View view, float x, float y, float r) {
        float minX = -r;
        float minY = -r;
        float maxX = view.getWidth() + r;
        float maxY = view.getHeight() + r;

        // The point is in the view's own coordinates, and r widens every side. Example: width 100
        // and r 0 accept x from 0 up to but not including 100; r 10 accepts -10 up to 110.
        return x >= minX && y >= minY && x < maxX && y < maxY;
    }

    public static boolean isPointInChild(ViewGroup parent, View child, float x, float y, PointF point) {
        // Invisible and gone children are never hit.
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] mapped = {x, y};
        offsetPointToChild(parent, child, mapped);
        boolean inside = isPointInView(child, mapped[0], mapped[1], 0);
        if (inside && point != null) {
            // point receives the shift from parent to child coordinates, which callers apply with
            // offsetLocation. Example: child left 50, parent scrollX 0 and touch x 70 map to 20,
            // so the shift is -50.
            point.set(mapped[0] - x, mapped[1] - y);
        }
        return inside;
    }

    public static void offsetPointToChild(ViewGroup parent, View child, float[] pt) {
        pt[0] += parent.getScrollX() - child.getLeft();
        pt[1] += parent.getScrollY() - child.getTop();
    }
}
