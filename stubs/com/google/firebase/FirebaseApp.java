// Stands in for the Firebase app initialiser (FirebaseApp.initializeApp in com.google.firebase),
// which no registry serves here; only what RemoteConfigHelper calls: initializeApp(Context,
// options). FirebaseRemoteConfig asks it for the initialised app's context.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public final class FirebaseApp {
    private static Context appContext;
    private static FirebaseOptions appOptions;

    private FirebaseApp() {
    }

    public static synchronized void initializeApp(Context context, FirebaseOptions options) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appOptions = options;
        Log.i("FirebaseApp", "initialized app " + options.applicationId);
    }

    /** The initialised app's context; IllegalStateException before initializeApp has run. */
    public static synchronized Context getContext() {
        if (appContext == null || appOptions == null) {
            throw new IllegalStateException("Default app is not initialized; call FirebaseApp.initializeApp first");
        }
        return appContext;
    }
}
