/*
 * Turns each MediaStore audio change into a LibraryChangeTask scheduled through TaskRunner with a
 * delay of 500. The count comparison and any rescan are left to that task.
 */
package com.belvaria.mxmusicplayer;

import android.database.ContentObserver;
import android.os.Handler;

class LibraryContentObserver extends ContentObserver {

    /**
     * Gives the task access to the shared trackCount.
     */
    final MediaLibraryObserver owner;

    LibraryContentObserver(MediaLibraryObserver libraryObserver, Handler handler) {
        super(handler);
        this.owner = libraryObserver;
    }

    @Override
    public void onChange(boolean selfChange) {
        TaskRunner.executeDelayed(new LibraryChangeTask(this, "AudioObserverTask"), 500, 0);
    }
}
