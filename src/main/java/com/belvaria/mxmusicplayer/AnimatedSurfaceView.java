/*
 * Base for views that draw on a translucent, on-top surface from a background DrawThread. The
 * thread is created when the surface appears and stopped when it is destroyed; in between it polls
 * shouldDraw about once per frame and calls the subclass's drawFrame. Continuous drawing needs
 * both startDrawing and a visible view, while requestRedraw or a visibility change asks for one
 * extra frame.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AnimatedSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    static final String TAG = "AnimatedSurfaceView";

    private DrawThread drawThread;
    private boolean drawing = false;
    boolean visible = false;

    /**
     * Atomic because the UI thread sets it while the draw thread reads and clears it in one step.
     */
    private AtomicBoolean redrawRequested = new AtomicBoolean(false);

    boolean shouldDraw() {
        // Because || short-circuits, a pending request is consumed only when the continuous
        // condition is false, so each request yields one frame even while stopped or hidden.
        return (visible && drawing) || redrawRequested.getAndSet(false);
    }

    public AnimatedSurfaceView(Context context) {
        super(context);
        configureSurface();
    }

    public AnimatedSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureSurface();
    }

    public AnimatedSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void configureSurface() {
        setWillNotDraw(false);
        getHolder().addCallback(this);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = (visibility == View.VISIBLE);
        redrawRequested.set(true);
    }

    public void requestRedraw() {
        redrawRequested.set(true);
    }

    public void startDrawing() {
        drawing = true;
    }

    public void stopDrawing() {
        drawing = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawThread = new DrawThread(this, this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // do nothing
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        drawThread.interrupt();
    }

    public abstract void drawFrame(Canvas canvas, boolean active);
}
