/*
 * Fills the largest circle that fits the view, centered, in one color. The color is read from the
 * circleColor style attribute and is black when the attribute is unset.
 */
package com.vallaria.musicplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vallaria.musicplayer.R;

public class CircleView extends View {

    private Paint paint;
    private int color;

    public CircleView(Context context) {
        super(context);
        initPaint();
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // readStyle must run before initPaint, because initPaint copies color into the paint only
        // once.
        readStyle(context, attrs, defStyleAttr);
        initPaint();
    }

    private void readStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleView,
                defStyleAttr, 0);
        color = ta.getColor(R.styleable.CircleView_circleColor, Color.BLACK);
        ta.recycle();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so the circle touches that side. For example, a
        // 200x120 view gets radius 60 centered at (100, 60).
        int radius = Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
    }
}
