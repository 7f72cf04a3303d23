// Stands in for SmartRefreshLayout's DensityUtil (com.scwang.smartrefresh.layout.util), which no
// registry serves here; only what ClassicsHeaderView calls.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Converts dp and sp to pixels with the system display metrics.
 */
public class DensityUtil {
    private final float density = Resources.getSystem().getDisplayMetrics().density;

    public int dip2px(float value) {
        return (int) (value * density + 0.5f);
    }

    public static int sp(float value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
