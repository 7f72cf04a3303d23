/*
 * Thread that lowers itself to Android's background priority before running its Runnable;
 * FifoThreadFactory creates each one and passes itself in.
 */
package com.belvaria.mxmusicplayer;

class FifoThread extends Thread {
    final FifoThreadFactory factory;

    FifoThread(FifoThreadFactory factory, Runnable r, String name) {
        super(r, name);
        this.factory = factory;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
