/*
 * Hosts the home screen as a sliding menu, with a MainView as the content and a NavigationView as
 * the side menu. The MainView action bar home button is wired to MainMenuClickListener, and
 * getSlidingMenu lets such helpers reach the menu. onResume resumes MainView's event delivery and
 * may show a version update dialog. onPause pauses that delivery before the base class pauses.
 */
package com.vallaria.musicplayer.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.belvaria.mxmusicplayer.DialogBuilder;
import com.belvaria.mxmusicplayer.AppSettings;
import com.belvaria.mxmusicplayer.BaseBackgroundActivity;
import com.belvaria.mxmusicplayer.RemoteConfigHelper;
import com.belvaria.mxmusicplayer.MainDialogListener;
import com.belvaria.mxmusicplayer.MainMenuClickListener;
import com.belvaria.mxmusicplayer.PlaybackController2;
import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.YYApplication;

/**
 * filename: MainActivity
 */
public class MainActivity extends BaseBackgroundActivity{
	private SlidingMenu slidingMenu;
	private MainView mainView;
	private NavigationView navigationView;
	private View.OnClickListener menuClickListener = new MainMenuClickListener(this);

	public static SlidingMenu getSlidingMenu(MainActivity activity) {
		return activity.slidingMenu;
	}

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		// This is applied right after startActivity so that the open animations replace the
		// default transition for this launch.
		activity.overridePendingTransition(R.anim.open_enter_anim, R.anim.open_exit_anim);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		YYApplication application = (YYApplication) getApplication();
		slidingMenu = (SlidingMenu) findViewById(R.id.sliding_menu);
		mainView = new MainView(this);
		mainView.setActionBarListener(menuClickListener);
		navigationView = new NavigationView(this);
		slidingMenu.setContent(mainView);
		slidingMenu.setMenu(navigationView);
	}
	@Override
	public void onResume() {
		super.onResume();
		mainView.resumeEvents();
		showUpdateDialog();
	}
	
	@Override
	public void onBackPressed() {
		// While the menu shows, back slides the content back over it. Only otherwise does the
		// activity's default back handling run.
		if (slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onPause() {
		mainView.pauseEvents();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPlayServiceBound(PlaybackController2 playbackController2) {

	}

	// Shows the version update dialog at most once every three days
	private void showUpdateDialog() {
		// The threshold 1000 * 3600 * 24 * 3 is 259,200,000 ms, which fits in an int. The
		// subtraction is done in long because currentTimeMillis returns a long.
		if ((RemoteConfigHelper.isUpdateAvailable()) &&
				(System.currentTimeMillis() - AppSettings.getLastShowVersionUpdateTime() > 1000 * 3600 * 24 * 3)) {
			// The stored time is rounded down to the start of the current UTC day. At 129,600,000
			// ms the division gives 1 day and the stored value is 86,400,000, so the next dialog
			// can appear as soon as three days after that midnight.
			AppSettings.setLastShowVersionUpdateTime(System.currentTimeMillis() / 86400000 * 24 * 3600 * 1000);
			new DialogBuilder(this).setTitle(R.string.version_update_title).setMessage(R.string.version_update_content)
					.setPositiveText(R.string.version_update_button).setPositiveListener(new MainDialogListener(this)).show();
		}
	}
}
