// Stands in for the Play services task (com.google.android.gms.tasks), which no registry serves
// here; only what ConfigFetchCallback and RemoteConfigHelper call: isSuccessful and
// addCompleteListener.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * A completed task: it succeeded, or failed with an exception.
 */
public final class TaskResult<T> {
    private final Exception exception;

    private TaskResult(Exception exception) {
        this.exception = exception;
    }

    public static <T> TaskResult<T> forFailure(Exception exception) {
        return new TaskResult<>(exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** The task has already completed, so the listener is posted to the main thread right away. */
    public TaskResult<T> addCompleteListener(final FetchCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(TaskResult.this);
            }
        });
        return this;
    }
}
