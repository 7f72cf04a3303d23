/*
 * Two-child flipper that follows the finger horizontally, then animates to the next child or back.
 * Touch events go to a GestureDetector whose FlipperGestureListener updates the swipe fields
 * through the static accessors. On UP or CANCEL, onTouchEvent picks a target from the current
 * child's left edge and the swipe speed, then starts the Scroller. onLayout places the current
 * child from the scroller, or from baseX minus scrollOffset, and sets the other child beside it.
 * Once the scroller finishes, it switches to pendingChild and posts a FlipperScrollRunnable.
 */
package com.vallaria.musicplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;
import android.widget.ViewFlipper;

import com.belvaria.mxmusicplayer.FlipperCallback;
import com.belvaria.mxmusicplayer.FlipperGestureListener;
import com.belvaria.mxmusicplayer.FlipperLayoutRunnable;
import com.belvaria.mxmusicplayer.FlipperScrollRunnable;

public class CustomViewFlipper extends ViewFlipper {

    // swipe definition
    private boolean swipingNext = false;
    private boolean swipingPrevious = false;
    /**
     * Finger travel in pixels. A positive value moves the current child left, because onLayout
     * places it at baseX minus this value.
     */
    private float scrollOffset = 0;

    // animation definition
    private Scroller scroller;
    private int animDuration = 300;

    // gesture and motion
    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener;

    // handle click event
    private OnClickListener clickListener;

    // handle long click event
    private OnLongClickListener longClickListener;

    // gesture callback
    private FlipperCallback flipListener;

    private boolean backward;
    private boolean noFling;

    // local flags
    private int baseX = 0;
    /**
     * Index to switch to once the scroller finishes; -1 means none.
     */
    private int pendingChild = -1;
    private boolean touching = false;
    private boolean scrollStarted = false;
    private boolean touchEnabled = true;
    private long downTime = 0;

    private boolean pendingNext;
    private boolean pendingPrevious;
    private boolean pendingHold;

    /**
     * Counts finished swipes and animations whose callback has not been posted yet. Each increment
     * is paired with one decrement, either when onLayout sees a finished scroller or when
     * animateTo cuts a running scroll short.
     */
    private int pendingCallbacks = 0;

    /**
     * False when the last down arrived while a scroll was still running. In that case the release
     * starts no new scroll.
     */
    private boolean allowScroll;

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);

        // anyway, we handle swipes by ourself
        gestureListener = new FlipperGestureListener(this, this);
        gestureDetector = new GestureDetector(this.getContext(), gestureListener);

        // prepare scroller with defualt decelerating interpolator
        scroller = new Scroller(getContext(), new DecelerateInterpolator());
    }

    /**
     * Static accessors for FlipperGestureListener and FlipperScrollRunnable, which drive this
     * flipper's swipe state. The scroll-started flag is cleared on each UP.
     */
    public static FlipperCallback getFlipListener(CustomViewFlipper flipper) {
        return flipper.flipListener;
    }

    public static OnClickListener getClickListener(CustomViewFlipper flipper) {
        return flipper.clickListener;
    }

    public static OnLongClickListener getLongClickListener(CustomViewFlipper flipper) {
        return flipper.longClickListener;
    }

    public static float getScrollOffset(CustomViewFlipper flipper) {
        return flipper.scrollOffset;
    }

    public static boolean isBackward(CustomViewFlipper flipper) {
        return flipper.backward;
    }

    public static boolean isNoFling(CustomViewFlipper flipper) {
        return flipper.noFling;
    }

    public static boolean isScrollStarted(CustomViewFlipper flipper) {
        return flipper.scrollStarted;
    }

    public static boolean isSwipingNext(CustomViewFlipper flipper) {
        return flipper.swipingNext;
    }

    public static boolean isSwipingPrevious(CustomViewFlipper flipper) {
        return flipper.swipingPrevious;
    }

    public static boolean isPendingNext(CustomViewFlipper flipper) {
        return flipper.pendingNext;
    }

    public static boolean isPendingPrevious(CustomViewFlipper flipper) {
        return flipper.pendingPrevious;
    }

    public static boolean isPendingHold(CustomViewFlipper flipper) {
        return flipper.pendingHold;
    }

    public static void setScrollOffset(CustomViewFlipper flipper, float value) {
        flipper.scrollOffset = value;
    }

    public static void setBaseX(CustomViewFlipper flipper, int value) {
        flipper.baseX = value;
    }

    public static void setBackward(CustomViewFlipper flipper, boolean value) {
        flipper.backward = value;
    }

    public static void setNoFling(CustomViewFlipper flipper, boolean value) {
        flipper.noFling = value;
    }

    public static void setScrollStarted(CustomViewFlipper flipper, boolean value) {
        flipper.scrollStarted = value;
    }

    public static void setSwipingNext(CustomViewFlipper flipper, boolean value) {
        flipper.swipingNext = value;
    }

    public static void setSwipingPrevious(CustomViewFlipper flipper, boolean value) {
        flipper.swipingPrevious = value;
    }

    public static void setPendingNext(CustomViewFlipper flipper, boolean value) {
        flipper.pendingNext = value;
    }

    public static void setPendingPrevious(CustomViewFlipper flipper, boolean value) {
        flipper.pendingPrevious = value;
    }

    public static void setPendingHold(CustomViewFlipper flipper, boolean value) {
        flipper.pendingHold = value;
    }

    /**
     * The listener is only stored, not handed to View, so the view's own click handling never
     * calls it. It is exposed through getClickListener instead.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // collect OnClickListener
        clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // collect OnLongClickListener
        longClickListener = l;
    }

    public void setFlipperCallback(FlipperCallback listener) {
        // flip callback holder
        flipListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;

        if (!touchEnabled) {
            return false;
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            downTime = System.currentTimeMillis();
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) {

            // count a scroll callback for this swipe
            if (scrollOffset != 0 || !noFling) {
                // A release with no travel while noFling is set counts no callback. Any other
                // release expects one from the onLayout pass that follows.
                pendingCallbacks++;
            }

            touching = false;
            pendingNext = false;
            pendingPrevious = false;
            swipingNext = false;
            swipingPrevious = false;
            pendingHold = false;
            scrollStarted = false;

            // Speed in pixels per millisecond since the down, read before scrollOffset is cleared.
            // For example, -300 px over 200 ms gives -1.5, which is past the -1.0 threshold for
            // advancing.
            float speed = scrollOffset
                    / (System.currentTimeMillis() - downTime);

            scrollOffset = 0;

            // check if we are swiping next frame
            if (getCurrentView().getLeft() > getMeasuredWidth() / 2
                    || speed < -1.0) {
                // The current child is more than half off to the right, or was flung right faster
                // than 1 px/ms. It advances, and its left edge scrolls out to the full width, e.g.
                // from 600 on a 1000 px view by 400.
                pendingChild = getDisplayedChild() + 1;

                // scroll to finish view ;)
                if (allowScroll) {
                    scroller.startScroll(getCurrentView().getLeft(), 0,
                            getMeasuredWidth() - getCurrentView().getLeft(), 0,
                            animDuration);
                }
            } else {
                // Otherwise, a child still right of its origin is scrolled back to 0.
                if (getCurrentView().getLeft() > 0) {
                    // playback the frame to origin position
                    if (allowScroll) {
                        scroller.startScroll(getCurrentView().getLeft(), 0,
                                -getCurrentView().getLeft(), 0, animDuration);
                    }
                } else {
                    // already moved to next frame, keep going
                    if (getCurrentView().getLeft() < -getMeasuredWidth() / 2
                            || speed > 1.0) {
                        // The child moved more than half a width left, or was flung left faster
                        // than 1 px/ms. It advances, and its left edge scrolls to minus the width.
                        pendingChild = getDisplayedChild() + 1;

                        // playback the frame to finish
                        if (allowScroll) {
                            scroller.startScroll(getCurrentView().getLeft(), 0,
                                    -getMeasuredWidth()
                                            - getCurrentView().getLeft(), 0,
                                    animDuration);
                        }
                    } else {
                        // A short, slow drag left is scrolled back to 0. A left edge of exactly 0
                        // starts no scroll.
                        if (getCurrentView().getLeft() < 0) {
                            // slow go back
                            if (allowScroll) {
                                scroller
                                        .startScroll(getCurrentView().getLeft(),
                                                0, -getCurrentView().getLeft(),
                                                0, animDuration);
                            }
                        }
                    }
                }
            }

            requestLayout();
        }

        // Scroller state is sampled before feeding the detector. Events that arrive while a scroll
        // runs are withheld from the detector.
        boolean finished = scroller.isFinished();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.allowScroll = finished;
        }

        if (finished) {
            // the gesture began while a scroll was still running: let the
            // gesture detector start from a fresh down event
            if (!this.allowScroll) {
                this.allowScroll = true;
                MotionEvent newDown = MotionEvent.obtain(ev);
                newDown.setAction(MotionEvent.ACTION_DOWN);
                gestureDetector.onTouchEvent(newDown);
                newDown.recycle();
            }

            gestureDetector.onTouchEvent(ev);
        }

        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        int workingX;

        // computeScrollOffset moves the scroller to the current time and returns true while it
        // runs. So each layout pass during an animation places the child at the next step.
        if (scroller.computeScrollOffset()) {
            workingX = scroller.getCurrX();
        } else {
            workingX = (int) (baseX - scrollOffset);
        }

        // When going backward, the current child is never placed further left than one full width.
        if (workingX <= -getMeasuredWidth() && backward) {
            workingX = -getMeasuredWidth();
        }

        // first child
        int currentRight = workingX + getMeasuredWidth();

        // if its right edge is not visible, set it to View.GONE
        if (currentRight < 10) {
            getCurrentView().setVisibility(View.GONE);
        } else {
            getCurrentView().layout(workingX, 0, currentRight,
                    getMeasuredHeight());
        }

        // Backward, the other child sits right after the current one; forward, it sits to its
        // left. For example, width 1000 and workingX 300 give otherRight 300, so the other child
        // spans -700 to 300.
        int otherRight = currentRight + getMeasuredWidth();
        //if forward
        if (!backward) {
            otherRight = workingX - getMeasuredWidth();

            // Going forward, the other child's right edge never passes the view's right edge.
            if (otherRight > 0) {
                otherRight = 0;
            }

            otherRight = otherRight + getMeasuredWidth();
        }

        if (otherRight < getMeasuredWidth() || otherRight > 0) {
            View other = getOtherView();
            other.setVisibility(View.VISIBLE);

            other.layout(otherRight - getMeasuredWidth(), 0, otherRight, getMeasuredHeight());
        }

        if (scroller.isFinished()) {
            // pending new child, apply the index changes
            // and fire the callback after all changes applied to us
            boolean notify = false;

            if (pendingChild != -1) {
                // ViewAnimator wraps an index past the last child to 0, so adding 1 toggles
                // between the two children.
                setDisplayedChild(pendingChild);
                pendingChild = -1;
                notify = true;
            }

            // fire any scrolling callback when animation finished
            if (pendingCallbacks > 0) {
                if (flipListener != null) {
                    // One pending callback is consumed per finished layout pass, even when no
                    // listener is set. notify is true only when this pass switched the displayed
                    // child.
                    post(new FlipperScrollRunnable(this, this, notify));
                }

                // decrease the pending callbacks
                pendingCallbacks--;
            }
        } else {
            post(new FlipperLayoutRunnable(this, this));
        }
    }

    /**
     * Animates a flip to the other child; {@code mBackward} picks the scroll direction.
     */
    public void animateTo(boolean mBackward) {
        // A running scroll is cut short first. Its pending callback is reported at once through
        // onScrolled and consumed, so the count stays balanced.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);

            if (pendingCallbacks > 0) {
                if (flipListener != null) {
                    flipListener.onScrolled(false, false, mBackward);
                }
                pendingCallbacks--;
            }
        }

        if (flipListener != null) {
            // Before the new animation begins, the listener hears the swipe direction, taken from
            // the current scrollOffset, and gets onLeftEdge with null.
            flipListener.onSwipeDirection(scrollOffset > 0);
        }

        if (flipListener != null) {
            flipListener.onLeftEdge(null);
        }

        backward = mBackward;
        noFling = false;
        // The next child is chosen in both directions; mBackward only sets which way the scroll
        // runs.
        pendingChild = getDisplayedChild() + 1;
        pendingCallbacks++;

        // The scroll starts at x 0 and travels one full width over animDuration ms, negative when
        // backward and positive otherwise.
        scroller.startScroll(0, 0,
                mBackward ? -getWidth() : getWidth(), 0, animDuration);

        requestLayout();
    }

    public View getOtherView() {
        // Assumes exactly two children. When child 1 is current the other is child 0; in every
        // other case it is child 1.
        return getChildAt(getChildAt(1) == getCurrentView() ? 0 : 1);
    }
}
