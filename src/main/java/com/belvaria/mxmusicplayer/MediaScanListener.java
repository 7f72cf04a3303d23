package com.belvaria.mxmusicplayer;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Once the scanned file has a content URI, sets it as ringtone for ringtoneType.
 */
final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final int ringtoneType;

    MediaScanListener(int ringtoneType) {
        this.ringtoneType = ringtoneType;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A scan that yields no URI sets no ringtone.
        if (uri != null) {
            TaskRunner.execute(new SetRingtoneTask(this, uri));
        }
    }
}
