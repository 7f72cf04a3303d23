// Stands in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib), which no registry serves here.
// Written from its callers in main.MainActivity and MainMenuClickListener: built from a layout,
// setContent(View) sets the content, setMenu(View) the menu, toggle(), showContent() shows the
// content, isMenuShowing() tells whether the menu shows.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu behind the content: showing the menu slides the content to the right by the menu's
 * width, showing the content slides it back.
 */
public class SlidingMenu extends FrameLayout {
    private static final long SLIDE_MILLIS = 250;
    private static final float MENU_FRACTION = 0.8f;

    private View content;
    private View menu;
    private boolean menuShowing;
    private int menuWidth;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the content view, which lies over the menu. */
    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setTranslationX(menuShowing ? menuWidth : 0);
    }

    /** Sets the menu view, which lies behind the content at the left edge. */
    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    /** Shows the content: it slides back over the menu, which is hidden once covered. */
    public void showContent() {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        if (content == null) {
            hideMenuView();
            return;
        }
        content.animate().cancel();
        content.animate().translationX(0).setDuration(SLIDE_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!menuShowing) {
                    hideMenuView();
                }
            }
        });
    }

    /** True while the menu shows (from the start of its opening slide to the start of its closing one). */
    public boolean isMenuShowing() {
        return menuShowing;
    }

    private void showMenu() {
        menuShowing = true;
        if (menu != null) {
            menu.setVisibility(VISIBLE);
        }
        if (content != null) {
            content.animate().cancel();
            content.animate().translationX(menuWidth).setDuration(SLIDE_MILLIS).withEndAction(null);
        }
    }

    private void hideMenuView() {
        if (menu != null) {
            menu.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        menuWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * MENU_FRACTION);
        if (menu != null && menu.getLayoutParams().width != menuWidth) {
            menu.getLayoutParams().width = menuWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** While the menu shows, a touch on the part of the content still on screen shows the content. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menuShowing && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() >= menuWidth) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuShowing && ev.getX() >= menuWidth) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                showContent();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
