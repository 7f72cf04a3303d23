/*
 * Splash screen that runs three asynchronous initialisations and keeps itself showing for at least
 * 3000 ms before opening MainActivity. It can also open a target activity named by the
 * extra_start_activity extra. onCreate records the start time and posts a LaunchStartUpTask to the
 * root view; that task, the countdown callbacks and StartUpFinishTask reach the private methods
 * through the static accessors. initCounter is the state shared by the three countdown callbacks.
 */
package com.vallaria.musicplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvaria.mxmusicplayer.LaunchStartUpTask;
import com.belvaria.mxmusicplayer.MusicHost;
import com.belvaria.mxmusicplayer.PlayerManager2;
import com.belvaria.mxmusicplayer.SongRepository;
import com.belvaria.mxmusicplayer.StartUpCountdownCallback;
import com.belvaria.mxmusicplayer.StartUpCountdownCallback2;
import com.belvaria.mxmusicplayer.StartUpCountdownCallback3;
import com.belvaria.mxmusicplayer.StartUpFinishTask;
import com.belvaria.mxmusicplayer.TaskRunner;
import com.belvaria.mxmusicplayer.ThemeManager;
import com.belvaria.mxmusicplayer.StatusBarHelper;
import com.belvaria.mxmusicplayer.AppUtils;
import com.belvaria.mxmusicplayer.AppSettings;
import com.vallaria.musicplayer.main.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class StartUpActivity extends MusicHost {
    /**
     * Holds a class simple name, or an empty string when none was given; resumeTargetActivity
     * reads it.
     */
    private String targetActivityName;
    private long startTime;
    private AtomicInteger initCounter = new AtomicInteger(0);

    public static void launch(Activity fromActivity){
        launchWithTarget(fromActivity, null);
    }

    public static void launchWithTarget(Activity fromActivity, Class targetActivity){
        Intent intent = new Intent(fromActivity, StartUpActivity.class);
        // A null target is stored as an empty string, and a real target is stored by simple name,
        // such as NowPlayingActivity.
        intent.putExtra("extra_start_activity", targetActivity == null ? "" : targetActivity.getSimpleName());
        fromActivity.startActivity(intent);
        fromActivity.overridePendingTransition(R.anim.open_enter_anim, R.anim.open_exit_anim);
    }

    /**
     * True only when both the theme and the song repository have loaded; RedirectionActivity uses
     * this to decide whether to skip the splash screen.
     */
    public static boolean isInitialized(){
        return ThemeManager.isThemeLoaded() && SongRepository.isLoaded();
    }

    public static AtomicInteger getInitCounter(StartUpActivity activity){
        return activity.initCounter;
    }

    public static void applyBottomInset(StartUpActivity activity, View rootView){
        activity.applyBottomInset(rootView);
    }

    public static void initServices(StartUpActivity activity){
        activity.initServices();
    }

    public static void waitForSplash(StartUpActivity activity){
        activity.waitForSplash();
    }

    public static void resumeTargetActivity(StartUpActivity activity){
        activity.resumeTargetActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setColor(this, getResources().getColor(R.color.primaryColor));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startup_activity);
        startTime = System.currentTimeMillis();
        targetActivityName = getIntent().getStringExtra("extra_start_activity");
        View rootView = findViewById(R.id.rootView);
        rootView.post(new LaunchStartUpTask(this, rootView));
    }

    private void applyBottomInset(View rootView){
        // For example, on a 2000 px screen with a 60 px status bar, an unpadded root 1820 px tall
        // gives a bottom padding of 120. A result of zero or less is not stored, so the
        // application keeps its previous value, which starts at 0.
        int contentHeight = rootView.getHeight() - rootView.getPaddingTop() - rootView.getPaddingBottom();
        int statusBarHeight = AppUtils.getStatusBarHeight(this);
        int screenHeight = AppUtils.getScreenHeight(this);
        int bottomPadding = screenHeight - contentHeight - statusBarHeight;

        if(bottomPadding > 0) {
            ((YYApplication) getApplication()).setBottomPadding(bottomPadding);
        }
    }

    private void initServices(){
        // three async initialisations count down before leaving the splash
        initCounter.set(3);
        // Incremented before SongRepository.load reads it, so the flag passed there is true
        // exactly when the count after this increment equals 1.
        AppSettings.incrementRuntime();
        PlayerManager2.getInstance().withPlayer(new StartUpCountdownCallback(this));
        ThemeManager.loadTheme(this, new StartUpCountdownCallback2(this));
        SongRepository.load(AppSettings.getRuntime() == 1, new StartUpCountdownCallback3(this));
    }

    private void waitForSplash(){
        // After more than 3000 ms it leaves at once. Otherwise StartUpFinishTask runs when 3000 ms
        // have passed.
        long duration = System.currentTimeMillis() - startTime;
        // For example, 1200 ms elapsed schedules StartUpFinishTask after 1800 ms, and 3500 ms
        // elapsed leaves at once. Exactly 3000 ms takes the scheduled path with a delay of 0.
        if( duration > 3000){
            MainActivity.start(this);
            // Called after MainActivity.start, so the target opens on top of the main screen.
            resumeTargetActivity();
            finish();
        }else {
            TaskRunner.execute(new StartUpFinishTask(this), (int)(3000 - duration), 0);
        }
    }

    private void resumeTargetActivity(){
        if(AppUtils.isNullOrEmpty(targetActivityName)){
            return;
        }

        // NowPlayingActivity is the only target recognised, and it is opened only when there is a
        // current song; any other name is ignored.
        if(targetActivityName.equals(NowPlayingActivity.class.getSimpleName()) && PlayerManager2.getInstance().getCurrentSong() != null){
            NowPlayingActivity.launch(this);
        }
    }
}
