/*
 * Creates FifoThread instances named by a running counter, so the first is fifo-pool-thread-0 and
 * the next fifo-pool-thread-1.
 */
package com.belvaria.mxmusicplayer;

import java.util.concurrent.ThreadFactory;

public class FifoThreadFactory implements ThreadFactory {
    int threadCount = 0;

    @Override
    public Thread newThread(Runnable r) {
        FifoThread thread = new FifoThread(this, r, "fifo-pool-thread-" + this.threadCount);
        ++this.threadCount;
        return thread;
    }
}
