// Stands in for the Play services task (com.google.android.gms.tasks), which no registry serves
// here; only what ConfigFetchCallback and RemoteConfigHelper call: isSuccessful and
// addOnCompleteListener.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * A completed task: it succeeded, or failed with an exception.
 */
public final class Task<T> {
    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    public static <T> Task<T> forFailure(Exception exception) {
        return new Task<>(exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** The task has already completed, so the listener is posted to the main thread right away. */
    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
