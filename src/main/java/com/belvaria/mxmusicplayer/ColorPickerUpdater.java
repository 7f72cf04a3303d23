/*
 * A Runnable that pushes one color into a ColorPicker. It writes the HSV values into the picker's
 * array, rebuilds the value shader, moves both thumbs and then invalidates the picker so it
 * redraws.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Color;

import com.vallaria.musicplayer.widget.ColorPicker;

public class ColorPickerUpdater implements Runnable {
    final ColorPicker picker;
    final int color;

    public ColorPickerUpdater(ColorPicker colorPicker, int color) {
        picker = colorPicker;
        this.color = color;
    }

    @Override
    public void run() {
        Color.colorToHSV(color, ColorPicker.getHsv(picker));
        ColorPicker.updateValueShaderFor(picker);
        ColorPicker.syncHueX(picker);
        ColorPicker.syncValueX(picker);
        ColorPicker.updateHueThumbFor(picker);
        ColorPicker.updateValueThumbFor(picker);
        picker.invalidate();
    }
}
