package com.belvaria.mxmusicplayer;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Once the scanned file has a content URI, sets it as ringtone for mediaId.
 */
final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final int mediaId;

    MediaScanListener(int mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A scan that yields no URI sets no ringtone.
        if (uri != null) {
            TaskRunner.execute(new MediaScanTask(this, uri));
        }
    }
}
