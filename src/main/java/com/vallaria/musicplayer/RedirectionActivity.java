/*
 * Entry point that either routes an incoming action to the startup, main or now-playing screens,
 * or plays a local audio file handed over as a file or content URI. onCreate posts a
 * RedirectRunnable to the root view, which reaches the private methods through the static
 * accessors, while onNewIntent handles later file intents directly. A file already known to
 * SongDao is played together with the other songs of its folder. An unknown file triggers a scan
 * of its folder, with a callback that carries the file's path.
 */
package com.vallaria.musicplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.belvaria.mxmusicplayer.FileScanner;
import com.belvaria.mxmusicplayer.MediaStoreHelper;
import com.belvaria.mxmusicplayer.MusicHost;
import com.belvaria.mxmusicplayer.PlayerManager2;
import com.belvaria.mxmusicplayer.SongDao;
import com.belvaria.mxmusicplayer.SongItem3;
import com.belvaria.mxmusicplayer.SongRepository;
import com.belvaria.mxmusicplayer.AppUtils;
import com.belvaria.mxmusicplayer.RedirectRunnable;
import com.belvaria.mxmusicplayer.PlayFolderCommand;
import com.belvaria.mxmusicplayer.SearchSongCallback;
import com.vallaria.musicplayer.main.MainActivity;

import java.util.List;

public class RedirectionActivity extends MusicHost {

    public static boolean isLocalFileIntent(RedirectionActivity activity, Intent intent){
        return activity.isLocalFileIntent(intent);
    }

    public static void playFromIntent(RedirectionActivity activity, Intent intent){
        activity.playFromIntent(intent);
    }

    public static void routeAction(RedirectionActivity activity, String action){
        activity.routeAction(action);
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.activity_redirection);
        View rootView = findViewById(R.id.rootView);
        // Posting delays the redirect until the root view has gone through its message queue after
        // layout.
        rootView.post(new RedirectRunnable(this, rootView));
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // On a reused instance, intents that are not local-file intents are ignored.
        if(isLocalFileIntent(intent)){
            playFromIntent(intent);
        }
    }

    private boolean isLocalFileIntent(Intent intent){
        Uri data = intent.getData();

        if (intent.getAction() == null || data == null || data.getScheme() == null) {
            return false;
        }

        return (data.getScheme().equals("file") || (data.getScheme().equals("content"))) && !AppUtils.isNullOrEmpty(data.getPath());
    }

    private void playFromIntent(Intent intent) {
        // Relies on isLocalFileIntent having returned true, because data and scheme are
        // dereferenced here without null checks.
        Uri data = intent.getData();
        String path = null;
        if (data.getScheme().equals("file")) {
            path = data.getPath();
        } else {
            // The content scheme is the only other case accepted, and MediaStoreHelper resolves it
            // to a path.
            path = MediaStoreHelper.getPathFromUri(this, data);
        }

        if(AppUtils.isNullOrEmpty(path)){
            return;
        }

        int id = SongDao.getSongIdByPath(path);
        // A positive id means the path is already in the song database.
        if(id > 0){
            SongItem3 song = SongRepository.getSong(id);
            // The play queue is every known song in the same parent directory, starting at the
            // chosen song.
            List<SongItem3> songsInFolder = SongRepository.getSongsByFolder(AppUtils.getParentDirectory(path));
            PlayerManager2.getInstance().withPlayer(new PlayFolderCommand(this, songsInFolder, song));
            return;
        }

        // unknown file: scan its parent folder
        String parentPath = AppUtils.getParentDirectory(path);
        FileScanner.scanFolder(this, parentPath, new SearchSongCallback(this, path));
    }

    /**
     * Every path ends in finish(), so this activity never stays on screen; an unrecognised action
     * just closes it.
     */
    private void routeAction(String action){
        if(AppUtils.isNullOrEmpty(action)){
            StartUpActivity.launch(this);
            finish();
            return;
        }

        YYApplication app = (YYApplication) getApplication();
        if(action.equals(Intent.ACTION_MAIN)){
            StartUpActivity.launch(this);
        }else if(action.equals("com.belvaria.mxmusicplayer.action.startplayer") && !app.isTopActivity(NowPlayingActivity.class)){
            // MainActivity is already open, so only the player screen is added, and only if there
            // is a current song.
            if(app.isActivityStacked(MainActivity.class)){
                if(PlayerManager2.getInstance().getCurrentSong() != null){
                    NowPlayingActivity.launch(this);
                }
            }else if(StartUpActivity.isInitialized()){
                // Setup is already done, so the splash screen is skipped.
                MainActivity.start(this);
                if(PlayerManager2.getInstance().getCurrentSong() != null){
                    NowPlayingActivity.launch(this);
                }
            }else {
                // Without setup, the splash screen runs first and opens the player itself through
                // resumeTargetActivity.
                StartUpActivity.launchWithTarget(this, NowPlayingActivity.class);
            }
        }

        finish();
    }

}
