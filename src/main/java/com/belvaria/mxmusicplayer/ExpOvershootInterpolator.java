/*
 * Maps animation progress through a rising exponential curve that tension compresses so most of
 * the change comes early; at 0.5 it already returns about 0.97. The static block rescales the
 * curve so that an input of 1 returns 1.
 */
package com.belvaria.mxmusicplayer;

import android.view.animation.Interpolator;

public class ExpOvershootInterpolator implements Interpolator {

    private static final float tension = 8.0f;

    private static final float scale;
    private static final float offset;

    static {
        scale = 1.0f / expCurve(1.0f);
        offset = 1f - scale * expCurve(1.0f);
    }

    private static float expCurve(float x) {
        float y = tension * x;
        return (y < 1.0f) ? (y - (1.0f - (float) Math.exp(-y)))
                : ((1 - (float) Math.exp(1.0f - y)) * 0.63212055f + 0.36787945f);
    }

    public float getInterpolation(float x) {
        float y = scale * expCurve(x);
        // An input of 0 gives 0 from expCurve, so the offset is skipped and the curve starts at
        // exactly 0.
        if (y > 0.0f) {
            y += offset;
        }
        return y;
    }
}
