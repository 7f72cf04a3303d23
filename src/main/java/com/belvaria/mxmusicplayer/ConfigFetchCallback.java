/*
 * Remote config fetch callback: when the fetch task succeeds it activates the fetched values, so a
 * failed fetch leaves the active values unchanged.
 */
package com.belvaria.mxmusicplayer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class ConfigFetchCallback implements OnCompleteListener<Void> {
    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            RemoteConfigHelper.getRemoteConfig().activateFetched();
        }
    }
}
