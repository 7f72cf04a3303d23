/*
 * Watches the external audio table and keeps the file count that change handling compares against.
 * register subscribes the content observer, including descendant URIs, and then queues
 * LibraryInitTask to seed trackCount. unregister removes the subscription.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.database.ContentObserver;
import android.provider.MediaStore;

public class MediaLibraryObserver {

    private ContentObserver observer;
    /**
     * Written by LibraryInitTask and LibraryChangeTask; it is 0 until the first count finishes.
     */
    int trackCount = 0;

    public MediaLibraryObserver() {
        // No Handler is given, so onChange is not posted to a Looper but is called on the thread
        // that delivers the notification.
        observer = new LibraryContentObserver(this, null);
    }

    public void register(Context context) {
        context.getContentResolver()
                .registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, observer);
        TaskRunner.execute(new LibraryInitTask(this));
    }

    public void unregister(Context context) {
        // Any exception from unregistering is swallowed, so teardown never throws from here.
        try {
            context.getContentResolver().unregisterContentObserver(observer);
        } catch(Exception ignored) {
        }
    }
}
