package com.belvaria.mxmusicplayer;

import com.google.android.gms.tasks.FetchCompleteListener;
import com.google.android.gms.tasks.TaskResult;

final class ConfigFetchCallback implements FetchCompleteListener<Void> {
    @Override
    public void onComplete(TaskResult<Void> task) {
        // Fetched values become active only after a successful fetch. A failed fetch keeps the
        // current values.
        if (task.isSuccessful()) {
            RemoteConfigHelper.getRemoteConfig().activateFetched();
        }
    }
}
