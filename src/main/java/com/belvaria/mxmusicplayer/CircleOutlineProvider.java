/*
 * Gives the view an outline matching the drawn circle: outerRect is rounded out to whole pixels
 * and its corners rounded by half the width, which turns the square into a circle.
 */
package com.belvaria.mxmusicplayer;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

class CircleOutlineProvider extends ViewOutlineProvider {

    final CircleImageView owner;

    CircleOutlineProvider(CircleImageView view) {
        this.owner = view;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect bounds = new Rect();
        owner.outerRect.roundOut(bounds);
        outline.setRoundRect(bounds, bounds.width() / 2.0f);
    }
}
