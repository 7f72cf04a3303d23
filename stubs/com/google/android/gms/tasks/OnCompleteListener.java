// Stands in for the Play services task completion listener (com.google.android.gms.tasks), which no
// registry serves here; implemented by ConfigFetchCallback.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    /** Called on the main thread once the task has completed, successfully or not. */
    void onComplete(Task<T> task);
}
