/*
 * Ends start-up when run: it starts MainActivity, then calls resumeTargetActivity, then finishes
 * the start-up activity.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.StartUpActivity;
import com.vallaria.musicplayer.main.MainActivity;

public class StartUpFinishTask extends TaskAdapter {
	final StartUpActivity activity;

	public StartUpFinishTask(StartUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		MainActivity.start(this.activity);
		StartUpActivity.resumeTargetActivity(this.activity);
		this.activity.finish();
	}
}
