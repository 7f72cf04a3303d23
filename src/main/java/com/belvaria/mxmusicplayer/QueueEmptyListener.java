/*
 * PlayQueue2.removeSong calls this once a removal leaves the queue empty.
 */
package com.belvaria.mxmusicplayer;

public interface QueueEmptyListener {
    void onQueueEmpty();
}
