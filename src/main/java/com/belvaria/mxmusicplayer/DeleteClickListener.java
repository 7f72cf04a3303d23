/*
 * A dialog button handler that starts a DeleteTask for its media item, whichever button or option
 * is passed.
 */
package com.belvaria.mxmusicplayer;

final class DeleteClickListener implements DialogButtonListener {
    final MediaItem target;

    DeleteClickListener(MediaItem mediaItem) {
        this.target = mediaItem;
    }

    @Override
    public void onClick(AppDialog dialog, DialogAction option) {
        TaskRunner.execute(new DeleteTask(this));
    }
}
