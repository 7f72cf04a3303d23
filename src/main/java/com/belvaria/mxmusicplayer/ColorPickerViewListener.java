/*
 * Mirrors each color reported by the picker into its ColorPickerView's swatch and stored color
 * field.
 */
package com.belvaria.mxmusicplayer;

class ColorPickerViewListener implements OnColorChangedListener {
    final ColorPickerView view;

    ColorPickerViewListener(ColorPickerView pickerView) {
        view = pickerView;
    }

    @Override
    public void onColorChanged(int color) {
        view.colorShow.setBackgroundColor(color);
        view.color = color;
    }
}
