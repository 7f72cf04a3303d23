// Stands in for the Firebase app initialiser (FirebaseApp.initializeApp in com.google.firebase),
// which no registry serves here; only what RemoteConfigHelper calls: initialize(Context, options).
// RemoteConfig asks it for the initialised app's context.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public final class AppInitializer {
    private static Context appContext;
    private static ProviderInstallerHelper appOptions;

    private AppInitializer() {
    }

    public static synchronized void initialize(Context context, ProviderInstallerHelper options) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appOptions = options;
        Log.i("AppInitializer", "initialized app " + options.applicationId);
    }

    /** The initialised app's context; IllegalStateException before initialize has run. */
    public static synchronized Context getContext() {
        if (appContext == null || appOptions == null) {
            throw new IllegalStateException("Default app is not initialized; call AppInitializer.initialize first");
        }
        return appContext;
    }
}
