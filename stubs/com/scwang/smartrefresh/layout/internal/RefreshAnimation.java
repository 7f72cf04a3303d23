// Stands in for SmartRefreshLayout's progress drawable (com.scwang.smartrefresh.layout.internal),
// which no registry serves here; only what ClassicsHeaderView calls: start() and setTint().
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A spinning arc: one turn a second while running.
 */
public class RefreshAnimation extends Drawable implements Animatable, Runnable {
    private static final long FRAME_MILLIS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    public RefreshAnimation() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffaaaaaa);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (running) {
            invalidateSelf();
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
        }
    }

    @Override
    public void setTint(int tintColor) {
        paint.setColor(tintColor);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF box = new RectF(getBounds());
        float stroke = Math.max(1f, Math.min(box.width(), box.height()) / 8f);
        paint.setStrokeWidth(stroke);
        box.inset(stroke, stroke);
        float angle = running ? (SystemClock.uptimeMillis() - startTime) % 1000 * 0.36f : 0f;
        canvas.drawArc(box, angle, 270, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
