// Stands in for the Firebase app options read from the app's resources (FirebaseOptions.fromResource
// in com.google.firebase), which no registry serves here; only what RemoteConfigHelper calls:
// fromContext(Context), passed on to AppInitializer.initialize.
package com.google.firebase;

import android.content.Context;

public final class ProviderInstallerHelper {
    final String applicationId;

    private ProviderInstallerHelper(String applicationId) {
        this.applicationId = applicationId;
    }

    /** The options for this app: the "google_app_id" string when the app has one, else its package name. */
    public static ProviderInstallerHelper fromContext(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return new ProviderInstallerHelper(id != 0 ? context.getString(id) : context.getPackageName());
    }
}
