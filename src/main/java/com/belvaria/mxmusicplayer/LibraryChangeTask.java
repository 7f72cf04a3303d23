/*
 * Re-counts non-image MediaStore files after a change notification and starts a full file scan,
 * with a default filter and no callback, only when the count has moved.
 */
package com.belvaria.mxmusicplayer;

class LibraryChangeTask extends SimpleTask {
    final LibraryContentObserver observer;

    LibraryChangeTask(LibraryContentObserver observer, String tag) {
        super(tag);
        this.observer = observer;
    }

    @Override
    public void runTask() {
        int count = MediaStoreHelper.countNonImageFiles(AppContext.getContext());
        // The new count is stored before the scan starts. For example, a stored 120 and a fresh
        // 121 store 121 and scan, while a change that keeps the total at 120, such as a rename,
        // triggers nothing.
        if( observer.owner.trackCount!=count ) {
            observer.owner.trackCount = count;
            // scan new songs
            SongListBuilder.scanAllSongs(new MediaFilter(), null);
        }
    }
}
