/*
 * A color picker paired with a swatch view, both inflated from a layout. Changes made by the user
 * arrive through ColorPickerViewListener, which updates the swatch and the stored color. Changes
 * made in code go through setColor.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.widget.ColorPicker;

public class ColorPickerView extends RelativeLayout {
    View colorShow;
    private ColorPicker colorPicker;
    int color;
    /**
     * Created with the field initializers, before the constructor body runs, so it already exists
     * when initView attaches it to the picker.
     */
    private OnColorChangedListener listener = new ColorPickerViewListener(this);

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout must contain color_show and color_picker, and color_picker must be a ColorPicker,
     * or the cast fails.
     */
    private void initView() {
        inflate(getContext(), R.layout.color_picker_view, this);
        colorShow = findViewById(R.id.color_show);
        colorPicker = (ColorPicker) findViewById(R.id.color_picker);
        colorPicker.setColorListener(listener);
    }

    public int getColor() {
        return color;
    }

    /**
     * The color goes to the picker through setColorLater, while the swatch and the stored field
     * change right here, so getColor returns the new value at once.
     */
    public void setColor(int color) {
        colorPicker.setColorLater(color);
        colorShow.setBackgroundColor(color);
        this.color = color;
    }
}
