// Stands in for the Firebase app options read from the app's resources (FirebaseOptions.fromResource
// in com.google.firebase), which no registry serves here; only what RemoteConfigHelper calls:
// fromResource(Context), passed on to FirebaseApp.initializeApp.
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    final String applicationId;

    private FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    /** The options for this app: the "google_app_id" string when the app has one, else its package name. */
    public static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return new FirebaseOptions(id != 0 ? context.getString(id) : context.getPackageName());
    }
}
