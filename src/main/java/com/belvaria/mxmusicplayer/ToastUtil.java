package com.belvaria.mxmusicplayer;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A toast of a string resource that can be shown from any thread: show posts it to the main
 * thread.
 */
public class ToastUtil implements Runnable {
    private final int resId;
    private final int duration;

    private ToastUtil(int resId, int duration) {
        this.resId = resId;
        this.duration = duration;
    }

    public static ToastUtil makeText(int resId, int duration) {
        return new ToastUtil(resId, duration);
    }

    public void show() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run();
        } else {
            new Handler(Looper.getMainLooper()).post(this);
        }
    }

    @Override
    public void run() {
        Toast.makeText(AppContext.getContext(), resId, duration).show();
    }
}
