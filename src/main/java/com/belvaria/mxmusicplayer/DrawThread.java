/*
 * Render loop for an AnimatedSurfaceView: while running it asks the view whether a frame is due,
 * locks the surface canvas, lets the view draw and posts the result, pacing passes to roughly one
 * per 16 ms. It stops cooperatively when the overridden interrupt clears the running flag.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

class DrawThread extends Thread {

    final AnimatedSurfaceView owner;
    /**
     * Volatile because interrupt runs on the UI thread while run polls it here.
     */
    private volatile boolean running = false;
    private long lastFrameTime;
    private AnimatedSurfaceView surfaceView;

    DrawThread(AnimatedSurfaceView view, AnimatedSurfaceView surfaceView) {
        super("DrawThread");
        this.owner = view;
        this.surfaceView = surfaceView;
    }

    @Override
    public void start() {
        running = true;
        super.start();
    }

    @Override
    public void interrupt() {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            boolean drawn = false;
            if (owner.shouldDraw()) {
                lastFrameTime = System.currentTimeMillis();
                drawToSurface();
                drawn = true;
            }

            // A frame that took 5 ms sleeps 11 ms more. When nothing was drawn, elapsed time still
            // counts from the last real frame, so idle passes sleep between 1 and 16 ms.
            long elapsedTime = System.currentTimeMillis() - lastFrameTime;
            if (elapsedTime < 16) {
                sleepFor(16 - elapsedTime);
            } else if (!drawn) {
                // nothing to draw: wait a frame instead of spinning
                sleepFor(16);
            }
        }
    }

    private void sleepFor(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // do nothing
        }
    }

    private void drawToSurface() {
        if (surfaceView == null || surfaceView.getHolder() == null) {
            return;
        }
        SurfaceHolder holder = surfaceView.getHolder();
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            // running is checked again after the lock; the frame is active only outside power
            // saving and while the view is visible.
            if ((canvas != null) && (running)) {
                owner.drawFrame(canvas, !AppDialog.isPowerSaving() && owner.visible);
            }
        } catch (Exception e) {
            Logger.error(AnimatedSurfaceView.TAG, "draw error=" + Logger.stackTraceOf(e));
        } finally {
            try {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            } catch (Exception e) {
                Logger.error(AnimatedSurfaceView.TAG, "draw error=" + Logger.stackTraceOf(e));
            }
        }
    }
}
