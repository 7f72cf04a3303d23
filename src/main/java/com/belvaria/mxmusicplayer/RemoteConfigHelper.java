/*
 * Wraps Firebase Remote Config. It builds the shared instance once with defaults from an XML
 * resource, fetches and activates values, and compares the remote version_number with the
 * installed version code. fetchRemoteConfig fetches at once when the instance can be built; if
 * not, it schedules ConfigFetchTask, which calls refreshIfNeeded. refreshIfNeeded fetches only
 * when Play services report success and a network is available. ConfigFetchCallback activates a
 * fetch once it succeeds.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vallaria.musicplayer.R;

public class RemoteConfigHelper {
    private static FirebaseRemoteConfig remoteConfig;

    /**
     * If getInstance throws IllegalStateException because no FirebaseApp exists, the app is
     * initialized from resource options and the lookup is tried again; an exception from the retry
     * propagates. Defaults are set only when the instance is first created.
     */
    static FirebaseRemoteConfig getRemoteConfig() {
        if (RemoteConfigHelper.remoteConfig == null) {
            try {
                RemoteConfigHelper.remoteConfig = FirebaseRemoteConfig.getInstance();
            }
            catch (IllegalStateException ex) {
                // The app was not initialized yet: initialize it and try again
                FirebaseApp.initializeApp(AppContext.getContext(), FirebaseOptions.fromResource(AppContext.getContext()));
                RemoteConfigHelper.remoteConfig = FirebaseRemoteConfig.getInstance();
            }
            RemoteConfigHelper.remoteConfig.setDefaults(R.xml.firebase_default_config);
        }
        return RemoteConfigHelper.remoteConfig;
    }

    public static void fetchRemoteConfig() {
        boolean ready = false;
        try {
            getRemoteConfig();
            ready = true;
        }
        catch (Exception e) {
        }
        if (!ready) {
            // Any exception while building the instance hands the fetch to ConfigFetchTask instead
            // of failing here.
            TaskRunner.schedule(new ConfigFetchTask(), 0, 2000);
        }
        else {
            fetchAndActivate();
        }
    }

    static void refreshIfNeeded() {
        if (isPlayServicesAvailable()) {
            if (AppUtils.isNetworkAvailable()) {
                fetchAndActivate();
            }
        }
    }

    private static boolean isPlayServicesAvailable() {
        // 0 is ConnectionResult.SUCCESS, so any other status counts as Play services being
        // unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContext.getContext()) == 0;
    }

    private static void fetchAndActivate() {
        // 43200 is the cache expiration in seconds, which is 12 hours: cached values newer than
        // that are used without fetching from the network.
        getRemoteConfig().fetch(43200L).addOnCompleteListener(new ConfigFetchCallback());
    }

    public static long getVersionNumber() {
        return getRemoteConfig().getLong("version_number");
    }

    public static boolean isUpdateAvailable() {
        // Example: a remote 9010005 against an installed 9010003 gives true.
        return getVersionNumber() > getVersionCode(AppContext.getContext());
    }

    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        // Returned when the package info lookup fails.
        int versionCode = 9010000;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        }
        catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
        return versionCode;
    }
}
