/*
 * Runs the start-up screen's first step: on KitKat and later it applies a bottom inset to the
 * given view, and then it either initialises services or, when they are already initialised, waits
 * for the splash.
 */
package com.belvaria.mxmusicplayer;

import android.os.Build;
import android.view.View;

import com.vallaria.musicplayer.StartUpActivity;

public class LaunchStartUpTask implements Runnable {
	final StartUpActivity activity;
	final View view;

	public LaunchStartUpTask(StartUpActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			StartUpActivity.applyBottomInset(this.activity, this.view);
		}

		if(!StartUpActivity.isInitialized()) {
			StartUpActivity.initServices(this.activity);
		} else {
			StartUpActivity.waitForSplash(this.activity);
		}

	}
}
