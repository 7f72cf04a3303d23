package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {
    /**
     * Paints the status bar behind the activity's window in the given color.
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
