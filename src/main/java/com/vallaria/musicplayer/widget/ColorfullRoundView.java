/*
 * Fills the whole view with a rounded rectangle. Its color comes from the roundColor style
 * attribute and is gray when the attribute is unset.
 */
package com.vallaria.musicplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vallaria.musicplayer.R;

public class ColorfullRoundView extends View {

    private int color;

    public ColorfullRoundView(Context context) {
        super(context);
    }

    public ColorfullRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ColorfullRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.ColorfullRoundView, 0, 0);
        // The color is read once, at construction; onDraw only reads the field.
        color = ta.getColor(R.styleable.ColorfullRoundView_roundColor, Color.GRAY);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rectangle covers the full view bounds with 10 px corner radii on both axes. The
        // paint is built anew on each draw from the current color.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        float roundWidth = 10;
        float roundHeight = 10;
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(color);
        canvas.drawRoundRect(rect, roundWidth, roundHeight, paint);
    }

}
