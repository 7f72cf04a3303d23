/*
 * Wraps one child view in a frame that watches every touch passing through it and turns finger
 * motion into window positions for a listener. dispatchTouchEvent records the press point twice,
 * once inside the view and once on screen less the status bar height. On each move, and on a
 * release that ends a drag, it reports where the window's top-left corner should go so that the
 * finger keeps the same grip point on the view.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * @description：浮动窗口，支持拖拽
 */

public class DragFloatingView extends FrameLayout {

    //手指状态
    private int touchState = 0;

    private static final int STATE_NONE = 0;
    private static final int STATE_DOWN = 1;
    /**
     * Reached only once the finger has moved more than touchSlop from the press point on either
     * axis.
     */
    private static final int STATE_MOVE = 3;

    //按下时的内部view坐标
    private float downX = 0;
    private float downY = 0;

    //手指坐标(已减去状态栏高度)
    private float rawX;
    private float rawY;
    private float downRawX;
    private float downRawY;

    //最小滑动距离
    private int touchSlop;
    private OnPositionChangedListener listener;

    public DragFloatingView(Context context) {
        super(context);
        initTouchSlop();
    }

    public void setPositionListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }

    private void initTouchSlop() {
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY() - AppUtils.getStatusBarHeight(getContext());
        // Computed before the switch because the ACTION_UP branch resets touchState to STATE_NONE.
        boolean dragEnded = (touchState == STATE_MOVE) && event.getAction() == MotionEvent.ACTION_UP;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchState = STATE_DOWN;
                downX = event.getX();
                downY = event.getY();

                downRawX = event.getRawX();
                downRawY = event.getRawY() - AppUtils.getStatusBarHeight(getContext());
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == STATE_DOWN || touchState == STATE_MOVE) {
                    // Example: with touchSlop 8 and a press at raw x 100, a move to 105 keeps
                    // STATE_DOWN, while a move to 110 switches to STATE_MOVE; a position is
                    // reported in both cases.
                    if (Math.abs(rawX - downRawX) > touchSlop || Math.abs(rawY - downRawY) > touchSlop) {
                        touchState = STATE_MOVE;
                    }
                    // Report the new position to the listener.
                    notifyPositionChanged();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchState == STATE_MOVE) {
                    notifyPositionChanged();
                }
                touchState = STATE_NONE;
                break;
        }
        // A drag that ends here is consumed without passing it to the children.
        return dragEnded || super.dispatchTouchEvent(event);
    }

    private void notifyPositionChanged() {
        if (listener != null) {
            // The window origin is the finger's screen position minus its offset inside the view.
            // Example: pressed 40 px from the left edge with the finger now at raw x 500, the
            // window x becomes 460.
            listener.onPositionChanged(this, (int) (rawX - downX), (int) (rawY - downY));
        }
    }

    public boolean containsView(View view) {
        // Compares only the first child, which is the view that wrapInFloatingView adds.
        return getChildCount() > 0 && getChildAt(0).equals(view);
    }
}
