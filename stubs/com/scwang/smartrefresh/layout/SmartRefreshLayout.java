// Stands in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves here.
// Written from its callers in main.MainView, ShuffleListener, ShuffleTask and ClassicsHeaderView:
// built from a layout around the content, setRefreshHeader sets the header, setOnRefreshListener
// the listener, finishRefresh(delay, success) ends a refresh.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull to refresh: dragging the content down while it is scrolled to its top moves it and the
 * header (above it) down by half the finger's travel. Letting go past the header's height starts
 * a refresh (the listener runs, the header stays shown) until finishRefresh; letting go earlier
 * springs back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, RefreshKernel {
    private static final float DRAG_RATE = 0.5f;
    private static final long SPRING_MILLIS = 300;

    private RefreshHeader header;
    private OnRefreshListener listener;
    private RefreshState state = RefreshState.None;
    private int spinner;
    private int headerHeight;
    private boolean headerInitialized;
    private final Paint headerBackground = new Paint();
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerBackground.setColor(0);
    }

    /** Sets the header shown above the content. */
    public void setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getRefreshView());
        }
        header = refreshHeader;
        headerInitialized = false;
        addView(refreshHeader.getRefreshView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        applySpinner();
    }

    /** Sets the listener a refresh runs. */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        listener = refreshListener;
    }

    @Override
    public void finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) {
                    return;
                }
                setState(RefreshState.RefreshFinish);
                int stay = header != null ? header.onFinish(SmartRefreshLayout.this, success) : 0;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateSpinner(0, new Runnable() {
                            @Override
                            public void run() {
                                setState(RefreshState.None);
                            }
                        });
                    }
                }, stay);
            }
        }, delayed);
    }

    @Override
    public void setHeaderBackground(int color) {
        headerBackground.setColor(color);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null) {
            headerHeight = header.getRefreshView().getMeasuredHeight();
            if (!headerInitialized && headerHeight > 0) {
                headerInitialized = true;
                header.onInitialized(this, headerHeight, headerHeight);
            }
            applySpinner();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (spinner > 0 && headerBackground.getColor() != 0) {
            canvas.drawRect(0, 0, getWidth(), spinner, headerBackground);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleDrag(ev);
        return (header != null && isEnabled()) || super.onTouchEvent(ev);
    }

    /** Follows a drag; true while the drag is this layout's. */
    private boolean handleDrag(MotionEvent ev) {
        if (header == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == RefreshState.None && ev.getY() - downY > touchSlop
                        && !contentCanScrollUp()) {
                    dragging = true;
                }
                if (dragging) {
                    // Offset is half of the finger's travel beyond the touch slop, kept linear and
                    // unbounded: a 200 px pull with an 8 px slop gives 96 px. This stub never
                    // resists the pull, unlike the library, which damps it more and more once it
                    // passes the header's height and caps it.
                    moveSpinner(Math.max(0, (int) ((ev.getY() - downY - touchSlop) * DRAG_RATE)), true);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getRefreshView()) {
                return child;
            }
        }
        return null;
    }

    private boolean contentCanScrollUp() {
        View content = content();
        return content != null && content.canScrollVertically(-1);
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            animateSpinner(headerHeight, new Runnable() {
                @Override
                public void run() {
                    header.onStartAnimator(SmartRefreshLayout.this, headerHeight, headerHeight);
                    if (listener != null) {
                        listener.onRefresh(SmartRefreshLayout.this);
                    }
                }
            });
        } else {
            animateSpinner(0, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            });
        }
    }

    private void moveSpinner(int offset, boolean byFinger) {
        spinner = offset;
        applySpinner();
        float percent = headerHeight > 0 ? offset / (float) headerHeight : 0f;
        if (byFinger) {
            header.onPulling(percent, offset, headerHeight);
            setState(offset >= headerHeight && headerHeight > 0
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            header.onReleasing(percent, offset, headerHeight, getHeight());
        }
        header.onMoving(percent, offset, headerHeight, getHeight());
        invalidate();
    }

    private void applySpinner() {
        if (header != null) {
            View headerView = header.getRefreshView();
            headerView.setTranslationY(spinner - headerHeight);
            headerView.setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(spinner);
        }
    }

    private void animateSpinner(int target, final Runnable onEnd) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(SPRING_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        if (newState == state) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
    }
}
