/*
 * Background task that runs one prepareInternal call for MediaPlayerController. Any exception from
 * that call, such as an IOException when the data source cannot be opened, is logged and reported
 * through the controller's errorListener by calling onPause.
 */
package com.belvaria.mxmusicplayer;

class PrepareTask extends SimpleTask {
    final MediaPlayerController player;
    final String dataSource;
    final boolean async;

    PrepareTask(MediaPlayerController mediaPlayerController, String taskName, String dataSource, boolean async) {
        super(taskName);
        this.player = mediaPlayerController;
        this.dataSource = dataSource;
        this.async = async;
    }

    @Override
    public void runTask() {
        try {
            player.prepareInternal(dataSource, async);
        } catch (Exception e) {
            Logger.error("PrepareTask", "prepareAsync, e=" + Logger.stackTraceOf(e));
            if (player.errorListener != null)
                player.errorListener.onPause();
        }
    }
}
