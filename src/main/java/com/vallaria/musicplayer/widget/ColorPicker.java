/*
 * Two-bar color picker: a hue bar in the top half of the view and a brightness bar below it, each
 * with a draggable thumb. A touch picks a bar by the vertical half it starts in, then maps the
 * finger's x across that bar into hsv, the shared color state. Each change fires the
 * OnColorChangedListener with the resulting color and redraws the view. A hue change also rebuilds
 * the brightness gradient, which runs from black to the fully bright current hue. Bar geometry,
 * touch ranges and thumb positions come from onSizeChanged, so the view must be laid out before
 * touches or the static helpers use them.
 */
package com.vallaria.musicplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvaria.mxmusicplayer.ColorPickerUpdater;
import com.belvaria.mxmusicplayer.OnColorChangedListener;
import com.vallaria.musicplayer.R;

public class ColorPicker extends View {
    private int thumbWidth;
    private int thumbHeight;
    private Paint huePaint;
    private Drawable hueThumb;
    private Rect hueThumbBounds;
    private int hueX;
    /**
     * Shared color state: index 0 is hue in degrees, index 1 is saturation and index 2 is value
     * from 0 to 1. It starts as fully saturated, fully bright red.
     */
    private float[] hsv = new float[]{0F, 1F, 1F};
    private Paint valuePaint;
    private Drawable valueThumb;
    private Rect valueThumbBounds;
    private int valueX;
    private int thumbPadding;
    private int sidePadding;
    private Shader hueShader;
    private Shader valueShader;
    private RectF hueRect;
    private RectF valueRect;
    private OnColorChangedListener colorListener;
    private int barTop;
    private int barGap;
    private float barLength;
    private float cornerRadius;
    private float minX;
    private float maxX;
    private float hueRangeTop;
    private float hueRangeBottom;
    private float valueRangeTop;
    private float valueRangeBottom;
    private boolean hueDragging;
    private boolean valueDragging;

    public ColorPicker(Context context) {
        super(context);
        initViews();
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {

        // Pixel sizes: the side margin of both bars, the bar thickness (thumbPadding), the hue bar
        // top, the corner radius and the vertical gap between the bars.
        sidePadding = getResources().getDimensionPixelSize(R.dimen.common_dimens_20dp);
        thumbPadding = getResources().getDimensionPixelSize(R.dimen.common_dimens_4dp);
        barTop = getResources().getDimensionPixelSize(R.dimen.common_dimens_25dp);
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.common_dimens_2dp);
        barGap = getResources().getDimensionPixelSize(R.dimen.common_dimens_30dp);

        huePaint = new Paint();
        huePaint.setShader(hueShader);
        huePaint.setAntiAlias(true);

        hueThumb = getResources().getDrawable(R.drawable.color_picker_thumb);
        hueThumbBounds = new Rect();

        valuePaint = new Paint();
        valuePaint.setShader(valueShader);
        valuePaint.setAntiAlias(true);

        valueThumb = getResources().getDrawable(R.drawable.color_picker_thumb);
        valueThumbBounds = new Rect();

        thumbWidth = hueThumb.getIntrinsicWidth();
        thumbHeight = hueThumb.getIntrinsicHeight();
    }

    public void setColorLater(int color) {
        // post queues the ColorPickerUpdater on the view's message queue, so it runs later on the
        // UI thread instead of inside this call.
        post(new ColorPickerUpdater(this, color));
    }

    public void setColorListener(OnColorChangedListener colorListener) {
        this.colorListener = colorListener;
    }

    /**
     * These static helpers give outside classes such as ColorPickerUpdater the live hsv array and
     * the private sync and update steps. The array itself is returned, so writes to it change this
     * picker's color state.
     */
    public static float[] getHsv(ColorPicker picker) {
        return picker.hsv;
    }

    public static void updateValueShaderFor(ColorPicker picker) {
        picker.updateValueShader();
    }

    public static void syncHueX(ColorPicker picker) {
        picker.syncHueX();
    }

    public static void syncValueX(ColorPicker picker) {
        picker.syncValueX();
    }

    public static void updateHueThumbFor(ColorPicker picker) {
        picker.updateHueThumbBounds();
    }

    public static void updateValueThumbFor(ColorPicker picker) {
        picker.updateValueThumbBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Each bar spans the width minus the padding on both sides. For example, a 1080 px view
        // with 60 px padding gives a 960 px bar from x 60 to 1020.
        barLength = w - (2 * sidePadding);
        updateRanges(h);

        // create the Hue bar
        hueRect = new RectF(
                sidePadding,
                barTop,
                sidePadding + barLength,
                barTop + thumbPadding);
        if (hueShader == null) {
            hueShader = new LinearGradient(hueRect.left, hueRect.top,
                    hueRect.right, hueRect.top, createHueColors(), null,
                    Shader.TileMode.CLAMP);
        }
        huePaint.setShader(hueShader);
        // Every size change puts the hue thumb back at the bar's left end and the brightness thumb
        // at its right end. hsv itself is not changed here.
        hueX = sidePadding;
        // Centers the thumb on the bar. With bar top 100, thickness 8 and thumb height 40, the
        // thumb spans 84 to 124, whose middle, 104, is the bar's middle.
        hueThumbBounds.top = (int) hueRect.top - (thumbHeight / 2)
                + (thumbPadding / 2);
        hueThumbBounds.bottom = (int) hueRect.bottom + (thumbHeight / 2)
                - (thumbPadding / 2);
        updateHueThumbBounds();

        // create the Value bar
        valueRect = new RectF(
                sidePadding,
                barTop + thumbPadding + barGap,
                sidePadding + barLength,
                barTop + thumbPadding + barGap + thumbPadding);
        // updateValueShader reads valueRect, so it must come after valueRect is built above.
        if (valueShader == null) {
            updateValueShader();
        }
        valueX = (int) (sidePadding + barLength);
        valueThumbBounds.top = (int) valueRect.top - (thumbHeight / 2)
                + (thumbPadding / 2);
        valueThumbBounds.bottom = (int) valueRect.bottom + (thumbHeight / 2)
                - (thumbPadding / 2);
        updateValueThumbBounds();
    }

    private int[] createHueColors() {
        // The 361 stops cover hue 0 through 360 at full saturation and brightness, and both ends
        // are red. With null positions, LinearGradient spaces the stops evenly.
        int[] gradientColors = new int[361];

        for (int i = 0; i < gradientColors.length; i++) {
            gradientColors[i] = Color.HSVToColor(new float[]{i, 1f, 1f});
        }

        return gradientColors;
    }

    private void updateRanges(int h) {

        minX = sidePadding;
        maxX = sidePadding + barLength;

        hueRangeTop = 0;
        // Integer halves of the height split the touch zones: hue takes (0, h/2] and value takes
        // (h/2, h). A touch exactly on the middle row therefore picks hue.
        valueRangeTop = h / 2;

        hueRangeBottom = h / 2;
        valueRangeBottom = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(hueRect, cornerRadius, cornerRadius, huePaint);
        hueThumb.draw(canvas);

        canvas.drawRoundRect(valueRect, cornerRadius, cornerRadius,
                valuePaint);
        valueThumb.draw(canvas);

    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        hueThumb.setState(getDrawableState());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // in hue bar zone
                if (y > hueRangeTop && y <= hueRangeBottom) {
                    hueDragging = true;
                    valueDragging = false;
                }
                // in value bar zone
                if (y > valueRangeTop && y < valueRangeBottom) {
                    hueDragging = false;
                    valueDragging = true;
                }

                // inside bar
                if (x >= minX && x <= maxX) {
                    if (hueDragging) {
                        hueX = Math.round(x);
                        setHueFromX(hueX);
                        updateHueThumbBounds();
                    }
                    if (valueDragging) {
                        valueX = Math.round(x);
                        setValueFromX(valueX);
                        updateValueThumbBounds();
                    }

                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                hueDragging = false;
                valueDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves are clamped to the bar ends. For example, with minX 60 and maxX 1020, a
                // finger at x 5 holds the hue thumb at 60, which is hue 0.
                if (hueDragging) {
                    if (x >= minX && x <= maxX) {
                        hueX = Math.round(x);
                    } else if (x < minX) {
                        hueX = (int) minX;
                    } else if (x > maxX) {
                        hueX = (int) maxX;
                    }

                    setHueFromX(hueX);
                    updateHueThumbBounds();

                    invalidate();
                }

                if (valueDragging) {
                    if (x >= minX && x <= maxX) {
                        valueX = Math.round(x);
                    } else if (x < minX) {
                        valueX = (int) minX;
                    } else if (x > maxX) {
                        valueX = (int) maxX;
                    }

                    setValueFromX(valueX);
                    updateValueThumbBounds();

                    invalidate();
                }

                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void setHueFromX(int x) {
        // Maps x linearly to degrees. For example, x 540 with padding 60 and bar length 960 gives
        // 480 * 360 / 960 = 180.
        hsv[0] = 1f * (x - sidePadding) * 360 / barLength;
        if (colorListener != null) {
            hsv[1] = 1.0f;
            int newColor = Color.HSVToColor(hsv);
            colorListener.onColorChanged(newColor);
        }
        // The brightness gradient depends on hue, so it is rebuilt after each hue change.
        updateValueShader();
    }

    private void syncHueX() {
        // Inverse of setHueFromX, truncated to int. Hue 180 on a 960 px bar with padding 60 gives
        // x 540.
        hueX = (int) (hsv[0] / 360 * barLength + sidePadding);
    }

    private void setValueFromX(int x) {
        // Value is the fraction of the bar to the left of x. For example, x 540 on a 960 px bar
        // starting at 60 gives 0.5.
        hsv[2] = 1f * (x - sidePadding) / barLength;

        if (colorListener != null) {
            int newColor = Color.HSVToColor(hsv);
            colorListener.onColorChanged(newColor);
        }
    }

    private void syncValueX() {
        valueX = (int) (hsv[2] * barLength + sidePadding);
    }

    private void updateHueThumbBounds() {
        // Centers the thumb horizontally on the stored x. setBounds moves the drawable, and onDraw
        // paints it there after the next invalidate.
        hueThumbBounds.left = hueX - (thumbWidth / 2);
        hueThumbBounds.right = hueThumbBounds.left + thumbWidth;
        hueThumb.setBounds(hueThumbBounds);
    }

    private void updateValueThumbBounds() {
        valueThumbBounds.left = valueX - (thumbWidth / 2);
        valueThumbBounds.right = valueThumbBounds.left + thumbWidth;
        valueThumb.setBounds(valueThumbBounds);
    }

    private void updateValueShader() {
        // The gradient always ends at the current hue at full saturation and brightness, whatever
        // hsv[1] and hsv[2] hold. So the bar shows the whole brightness range for that hue.
        int fullColor = Color.HSVToColor(0xFF, new float[]{hsv[0], 1f,
                1f});
        valueShader = new LinearGradient(valueRect.left, valueRect.top,
                valueRect.right, valueRect.top, Color.BLACK, fullColor,
                Shader.TileMode.CLAMP);
        valuePaint.setShader(valueShader);
    }
}
