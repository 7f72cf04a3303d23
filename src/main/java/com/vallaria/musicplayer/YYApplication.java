/*
 * Application object for the whole process. On creation it rescales the display density, sets
 * AppContext, starts PlayService, fetches the remote config and initialises StorageManager, in
 * that order. It holds the playback controller that other code sets, a list of activity class
 * names used as a stack with the newest at index 0, and the bottom padding computed by
 * StartUpActivity. Popping the last tracked activity while nothing is playing sends the
 * stop-service action to PlayService.
 */
package com.vallaria.musicplayer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.belvaria.mxmusicplayer.AppContext;
import com.belvaria.mxmusicplayer.PlaybackController2;
import com.belvaria.mxmusicplayer.RemoteConfigHelper;
import com.belvaria.mxmusicplayer.StorageManager;
import com.belvaria.mxmusicplayer.AppUtils;
import com.vallaria.musicplayer.services.PlayService;

import java.util.ArrayList;
import java.util.List;

public class YYApplication extends Application {
    private static final String TAG = "YYApplication";

    private PlaybackController2 player;
    /**
     * Fully qualified class names, newest first. Duplicates are allowed, one entry per push.
     */
    private List<String> activityStack = new ArrayList<>();
    private int bottomPadding = 0;

    @Override
    public void onCreate(){
        super.onCreate();
        applyDisplayDensity(this);
        AppContext.setContext(this);
        startService(new Intent(this, PlayService.class));
        RemoteConfigHelper.fetchRemoteConfig();
        StorageManager.getInstance().init(this);
    }

    public PlaybackController2 getPlayer(){
        return player;
    }

    public void setPlayer(PlaybackController2 player){
        this.player = player;
    }

    public void pushActivity(Class reference){
        // Inserting at index 0 keeps the newest entry on top, which isTopActivity reads.
        activityStack.add(0, reference.getName());
    }

    public void popActivity(Class reference){
        String toRemove = reference.getName();
        if(activityStack.contains(toRemove)){
            // List.remove(Object) drops only the first match, which is the newest entry for that
            // class, so two pushes followed by one pop still leave the class listed.
            activityStack.remove(toRemove);
            // The service is stopped only when the stack is empty, a player has been set and it is
            // not playing.
            if(activityStack.size() == 0 && player != null && !player.isPlaying()){
                Intent playIntent = new Intent(this, PlayService.class);
                playIntent.setAction("com.belvaria.mxmusicplayer.action.stopservice");
                startService(playIntent);
            }
        }
    }

    public boolean isActivityStacked(Class reference) {
        String toCheck = reference.getName();
        return activityStack.contains(toCheck);
    }

    public boolean isTopActivity(Class reference){
        // An empty stack gives null, so the method returns false.
        String topActivityName = activityStack.size() > 0 ? activityStack.get(0) : null;
        return !AppUtils.isNullOrEmpty(topActivityName) && topActivityName.equals(reference.getName());
    }

    public void setBottomPadding(int bottomPadding){
        this.bottomPadding = bottomPadding;
    }

    public int getBottomPadding(){
        return bottomPadding;
    }

    // scales the density so that a 1080px wide screen gets a density of 3
    private void applyDisplayDensity(Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        AppUtils.getScreenHeight(context);
        int width = AppUtils.getScreenWidth(context);
        // Integer arithmetic: 1080 px gives 3, 1440 px gives 4 and 720 px gives 2.
        int density = 3 * width / 1080;
        metrics.density = metrics.scaledDensity = density;
        // 160 is Android's baseline dpi, so a density of 3 gives 480.
        metrics.densityDpi = density * 160;
    }
}
