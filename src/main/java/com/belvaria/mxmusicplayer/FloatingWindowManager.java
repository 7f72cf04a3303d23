/*
 * Puts views on screen as separate overlay windows, each wrapped in a DragFloatingView so the user
 * can drag it. The constructor builds one template of window parameters. addFloatingView copies
 * that template for each view, stores the copy as the wrapper's tag, adds the window and starts a
 * drop-in animation. The animation and the shared drag listener both move the window through
 * updateViewPosition, which edits the tagged parameters in place.
 */
package com.belvaria.mxmusicplayer;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.List;

public class FloatingWindowManager {
    /**
     * Wrappers currently shown; one is added only after addView succeeds and removed in
     * removeFloatingView.
     */
    private List<DragFloatingView> floatingViews = new ArrayList<>();
    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * One listener shared by every wrapper; it forwards drag positions to updateViewPosition.
     */
    private OnPositionChangedListener positionListener = new ManagerPositionListener(this);

    public FloatingWindowManager(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Template only: it is never passed to the window manager itself but is copied by
        // createLayoutParams for each new window.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // FLAG_NOT_FOCUSABLE keeps key input going to the window behind the overlay.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.alpha = 1;
        // Above API 24 the type is always TYPE_PHONE, or from API 26, which refuses it to apps,
        // TYPE_APPLICATION_OVERLAY. Otherwise TYPE_PHONE needs SYSTEM_ALERT_WINDOW, and anything
        // else falls back to TYPE_TOAST.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            String appPackage = context.getPackageName();
            boolean isAllowWindow = (PackageManager.PERMISSION_GRANTED ==
                    context.getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, appPackage));
            if (isAllowWindow) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
            // On MIUI, when MiuiUtils.isMiuiWindowAllowed agrees, TYPE_PHONE replaces the
            // TYPE_TOAST fallback.
            if (RomUtils.getRomType().equals(RomType.MIUI) && MiuiUtils.isMiuiWindowAllowed(context)) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
    }

    public boolean isFloating(View view) {
        return findFloatingView(view) != null;
    }

    private DragFloatingView findFloatingView(View view) {
        DragFloatingView floatingView = null;
        // Scans the whole list without stopping, so if two wrappers held the same view the last
        // one would win; returns null when none matches.
        for (DragFloatingView f : floatingViews) {
            if (f.containsView(view)) {
                floatingView = f;
            }
        }
        return floatingView;
    }

    public void addFloatingView(View view, FloatingBounds bounds) {
        // Adding a view that already floats does nothing, so duplicate calls create no second
        // window.
        DragFloatingView floatingView = findFloatingView(view);
        if (floatingView != null) {
            return;
        }
        floatingView = wrapInFloatingView(view);
        floatingView.setPositionListener(positionListener);
        WindowManager.LayoutParams lp = createLayoutParams(bounds);
        // The tag is how updateViewPosition later finds and edits this window's parameters.
        floatingView.setTag(lp);

        try {
            windowManager.addView(floatingView, lp);
            floatingViews.add(floatingView);
            // Once frames reach the attached window, the animation's x and y replace bounds.posX
            // and bounds.posY.
            animateIn(floatingView);
            Logger.error("FloatingManager", "addViewToWindow");
        } catch (Throwable e) {
            // Retries once as TYPE_TOAST. If that also throws, the wrapper is not tracked, the view
            // leaves it so that it can float again later, and the trace is logged.
            try {
                lp.type = WindowManager.LayoutParams.TYPE_TOAST;
                windowManager.addView(floatingView, lp);
                floatingViews.add(floatingView);

                animateIn(floatingView);
                Logger.error("FloatingManager", "addViewToWindow");
            } catch (Throwable t2) {
                floatingView.removeAllViews();
                Logger.error("FloatingViewManager", Logger.stackTraceOf(t2));
            }
        }
    }

    private void animateIn(DragFloatingView floatingView) {
        // y runs from minus floatingWindowStartOffset to 0 over 1000 ms. OvershootInterpolator(10f) carries
        // it briefly past 0 before it settles, so the window drops in from above.
        ValueAnimator anim = ValueAnimator.ofFloat(-context.getResources().getDimensionPixelSize(DimenRes.floatingWindowStartOffset), 0);
        // This value is passed as the window's x. Example: screen width 1080 and a window width of 200
        // give x 880.
        final int x = AppUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(DimenRes.floatingWindowWidth);
        anim.setInterpolator(new OvershootInterpolator(10f));
        anim.setDuration(1000);
        // The listener keeps the wrapper referenced until the animation ends, even if the window
        // is removed in the meantime; updateViewPosition then skips it.
        anim.addUpdateListener(new FloatingAnimatorUpdater(this, floatingView, x));
        anim.start();
    }

    private WindowManager.LayoutParams createLayoutParams(FloatingBounds bounds) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // copyFrom gives each window its own parameters, so moving one window never shifts
        // another.
        lp.copyFrom(layoutParams);
        lp.width = bounds.width;
        lp.height = bounds.height;
        lp.x = bounds.posX;
        lp.y = bounds.posY;
        return lp;
    }

    private DragFloatingView wrapInFloatingView(View view) {
        DragFloatingView container = new DragFloatingView(context);
        // The child fills the wrapper, so the window size taken from the bounds is the view's
        // size.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(view, lp);
        return container;
    }

    public void removeFloatingView(View view) {
        try {
            DragFloatingView floatingView = findFloatingView(view);
            if (floatingView != null) {
                // Detaching the child first lets the same view go into a new wrapper later, since
                // a view can have only one parent.
                floatingView.removeAllViews();
                // removeViewImmediate detaches the window synchronously, so isAttachedToWindow is
                // already false for any later animation frame.
                windowManager.removeViewImmediate(floatingView);
                floatingViews.remove(floatingView);
                Logger.error("FloatingManager", "removeViewToWindow, mFloatingViews.size=" + floatingViews.size());
            }
        } catch (Exception e) {
            Logger.error("FloatingViewManager", Logger.stackTraceOf(e));
        }
    }

    final void updateViewPosition(DragFloatingView activeView, int x, int y) {
        // Skips frames from an entry animation that outlives removeFloatingView and frames that
        // arrive before the window is attached.
        if (!activeView.isAttachedToWindow())
            return;

        try {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) activeView.getTag();
            // Only x and y change; size and type stay as createLayoutParams set them.
            params.x = x;
            params.y = y;
            windowManager.updateViewLayout(activeView, params);
        } catch (Exception e) {
            Logger.error("FloatingViewManager", Logger.stackTraceOf(e));
        }
    }
}
