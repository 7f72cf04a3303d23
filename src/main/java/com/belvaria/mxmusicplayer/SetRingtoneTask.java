/*
 * Sets the scanned file's content URI as a ringtone, using the ringtone type held by the listener
 * that created the task.
 */
package com.belvaria.mxmusicplayer;

import android.net.Uri;

class SetRingtoneTask extends UiTask {
    final MediaScanListener outer;
    final Uri uri;

    SetRingtoneTask(MediaScanListener mediaScanListener, Uri uri) {
        this.outer = mediaScanListener;
        this.uri = uri;
    }

    @Override
    public void runTask() {
        SongActions.setRingtone(this.uri, this.outer.ringtoneType);
    }
}
