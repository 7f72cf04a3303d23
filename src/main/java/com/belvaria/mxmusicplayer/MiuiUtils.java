package com.belvaria.mxmusicplayer;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

public class MiuiUtils {
    /**
     * MIUI grants floating windows through the system-alert-window app op rather than the
     * permission.
     */
    public static boolean isMiuiWindowAllowed(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
