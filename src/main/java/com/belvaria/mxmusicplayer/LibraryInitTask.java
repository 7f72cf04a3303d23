/*
 * Seeds the owner's trackCount with the current non-image file count, so the first change
 * notification compares against a real count rather than the starting 0.
 */
package com.belvaria.mxmusicplayer;

class LibraryInitTask extends SimpleTask {
    final MediaLibraryObserver owner;
    LibraryInitTask(MediaLibraryObserver libraryObserver) {
        this.owner = libraryObserver;
    }

    @Override
    public void runTask() {
        owner.trackCount = MediaStoreHelper.countNonImageFiles(AppContext.getContext());
    }
}
