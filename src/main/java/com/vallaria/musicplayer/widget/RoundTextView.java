/*
 * TextView that draws a rounded, pill-shaped outline or fill behind its text. When selected,
 * focused or pressed, the shape switches to the border color at 40 percent alpha and the text to
 * its normal color at 40 percent alpha. It redraws on every drawable state change so the look
 * follows the state.
 */
package com.vallaria.musicplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

public class RoundTextView extends TextView {

    // 0 draws a stroked outline, any other value fills
    private int style = 0;

    private Paint paint;
    private int strokeWidth = 2;
    private int borderColor;
    private int fillColor;
    private int normalTextColor;
    private int pressedTextColor;

    private RectF rect = new RectF();


    public RoundTextView(Context context) {
        // No attributes are read here, so style stays 0 (outline) with width 2, and the border
        // colors are 0. The text keeps the view's own color.
        super(context);
        normalTextColor = getTextColors().getDefaultColor();
        pressedTextColor = Color.argb(102, Color.red(normalTextColor), Color.green(normalTextColor),
                Color.blue(normalTextColor));
        initPaint();
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
        initPaint();
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.RoundTextView, defStyleAttr, 0);
        // With attributes, the defaults are a green border, the filled style and a 1 px stroke.
        // fillColor keeps the border's red, green and blue with alpha 102 of 255.
        borderColor = ta.getColor(R.styleable.RoundTextView_borderColor, Color.GREEN);
        fillColor = Color.argb(102, Color.red(borderColor),
                Color.green(borderColor), Color.blue(borderColor));
        style = ta.getInt(R.styleable.RoundTextView_roundStyle, 1);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundTextView_strokeWidth, 1);

        normalTextColor = getTextColors().getDefaultColor();
        pressedTextColor = Color.argb(102, Color.red(normalTextColor), Color.green(normalTextColor),
                Color.blue(normalTextColor));
        ta.recycle();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // style must already be known here, so readAttributes runs before initPaint. The stroke
        // width matters only for the outline style.
        paint.setStyle(style == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        if (style == 0) {
            paint.setStrokeWidth(strokeWidth);
        }
        paint.setColor(borderColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        float w = getWidth();
        float h = getHeight();
        float left = 0, top = 0;

        // For the outline, the shape is inset by the stroke width on every side, so the stroke
        // stays inside the view.
        if (style == 0) {
            left += strokeWidth;
            w -= strokeWidth;
            top += strokeWidth;
            h -= strokeWidth;
        }

        float innerW = w - left;
        float innerH = h - top;
        float rw, rh;
        // The corner radius is half the shorter inner side plus the inset. For example, a 200x60
        // view with stroke 2 gives rect (2, 2, 198, 58), inner size 196x56 and radii 30.
        if (innerW > innerH) {
            rw = innerH / 2 + left;
            rh = innerH / 2 + top;
        } else {
            rw = innerW / 2 + left;
            rh = innerW / 2 + top;
        }
        // Colors are picked on every draw from the current state. The setTextColor calls here make
        // the text follow the pressed look.
        if (isSelected() || isFocused() || isPressed()) {
            paint.setColor(fillColor);
            setTextColor(pressedTextColor);
        } else {
            paint.setColor(borderColor);
            setTextColor(normalTextColor);
        }
        rect.set(left, top, w, h);
        canvas.drawRoundRect(rect, rw, rh, paint);
        // The shape is drawn before super.onDraw, so the text lands on top of it.
        super.onDraw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

}
