/*
 * Turns touch gestures on a CustomViewFlipper into swipe state and FlipperCallback events. onDown
 * records the start position. onScroll updates the offset and reports direction, edge and halfway
 * changes, and tap and long press go to the click listeners. The swipe flags kept on the flipper
 * make each edge or halfway event fire once per change rather than on every move.
 */
package com.belvaria.mxmusicplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vallaria.musicplayer.widget.CustomViewFlipper;

public class FlipperGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CustomViewFlipper sourceFlipper;
    final CustomViewFlipper flipper;

    public FlipperGestureListener(CustomViewFlipper owner, CustomViewFlipper target) {
        super();
        this.sourceFlipper = owner;
        this.flipper = target;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        // The offset is start x minus current x, so it is positive when the finger moves left, and
        // that case counts as backward.
        CustomViewFlipper.setScrollOffset(flipper, e1.getX() - e2.getX());
        CustomViewFlipper.setBackward(flipper, CustomViewFlipper.getScrollOffset(flipper) > 0);
        // Only the first scroll of a gesture marks it started, sets noFling and reports the
        // direction, so onSwipeDirection fires once per gesture.
        if (!CustomViewFlipper.isScrollStarted(flipper)) {
            CustomViewFlipper.setScrollStarted(flipper, true);
            CustomViewFlipper.setNoFling(flipper, true);
            if (CustomViewFlipper.getFlipListener(flipper) != null) {
                boolean backward = (CustomViewFlipper.getScrollOffset(flipper) > 0);
                CustomViewFlipper.getFlipListener(flipper).onSwipeDirection(backward);
            }
        }
        // A negative left edge means the current view has moved left. The swipingNext and
        // swipingPrevious flags make onLeftEdge fire only when the side changes; at a left of
        // exactly 0 neither branch runs.
        if (flipper.getCurrentView().getLeft() < 0 && !CustomViewFlipper.isSwipingNext(flipper)) {
            if (CustomViewFlipper.getFlipListener(flipper) != null) {
                CustomViewFlipper.getFlipListener(flipper).onLeftEdge(true);
            }
            CustomViewFlipper.setSwipingPrevious(flipper, false);
            CustomViewFlipper.setSwipingNext(flipper, true);
        } else if (flipper.getCurrentView().getLeft() > 0 && !CustomViewFlipper.isSwipingPrevious(flipper)) {
            if (CustomViewFlipper.getFlipListener(flipper) != null) {
                CustomViewFlipper.getFlipListener(flipper).onLeftEdge(false);
            }
            CustomViewFlipper.setSwipingPrevious(flipper, true);
            CustomViewFlipper.setSwipingNext(flipper, false);
        }
        // The threshold is half the flipper width. For a width of 1080, a left of -600 reports
        // onHalfway(true), 600 reports onHalfway(false), and any value from -540 to 540 except 0
        // reports onHalfway(null) once, as a hold.
        if (flipper.getCurrentView().getLeft() < -flipper.getWidth() / 2 && !CustomViewFlipper.isPendingPrevious(flipper)) {
            if (CustomViewFlipper.getFlipListener(flipper) != null) {
                CustomViewFlipper.getFlipListener(flipper).onHalfway(true);
            }
            CustomViewFlipper.setPendingHold(flipper, false);
            CustomViewFlipper.setPendingNext(flipper,false);
            CustomViewFlipper.setPendingPrevious(flipper, true);
        } else if (flipper.getCurrentView().getLeft() > flipper.getWidth() / 2 && !CustomViewFlipper.isPendingNext(flipper)) {
            if (CustomViewFlipper.getFlipListener(flipper) != null) {
                CustomViewFlipper.getFlipListener(flipper).onHalfway(false);
            }
            CustomViewFlipper.setPendingHold(flipper, false);
            CustomViewFlipper.setPendingNext(flipper, true);
            CustomViewFlipper.setPendingPrevious(flipper, false);
        } else if ((flipper.getCurrentView().getLeft() >= -flipper.getWidth() / 2 && flipper.getCurrentView().getLeft() < 0) || (flipper.getCurrentView().getLeft() <= flipper.getWidth() / 2 && flipper.getCurrentView().getLeft() > 0)) {
            if (!CustomViewFlipper.isPendingHold(flipper)) {
                if (CustomViewFlipper.getFlipListener(flipper) != null) {
                    CustomViewFlipper.getFlipListener(flipper).onHalfway(null);
                }
                CustomViewFlipper.setPendingHold(flipper, true);
                CustomViewFlipper.setPendingNext(flipper, false);
                CustomViewFlipper.setPendingPrevious(flipper, false);
            }
        }
        // Asks for a layout pass after each move, with the updated offset and flags stored on the
        // flipper.
        flipper.requestLayout();
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Records the current view's left as the base and clears the offset, so the next onScroll
        // measures from here. Returning true claims the gesture.
        CustomViewFlipper.setBaseX(flipper, flipper.getCurrentView().getLeft());
        CustomViewFlipper.setScrollOffset(flipper, 0.0F);
        CustomViewFlipper.setNoFling(flipper, true);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (CustomViewFlipper.getClickListener(flipper) != null) {
            CustomViewFlipper.getClickListener(flipper).onClick(flipper);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (CustomViewFlipper.getLongClickListener(flipper) != null) {
            CustomViewFlipper.getLongClickListener(flipper).onLongClick(flipper);
        }
    }
}
