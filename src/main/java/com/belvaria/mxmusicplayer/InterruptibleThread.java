/*
 * Thread that also records each interrupt in a volatile flag, so isInterrupted stays true after
 * the platform flag is cleared, until clearInterruptRequest resets it.
 */
package com.belvaria.mxmusicplayer;

public class InterruptibleThread extends Thread {
    private volatile boolean interruptRequested;

    public void clearInterruptRequest() {
        this.interruptRequested = false;
    }

    @Override
    public boolean isInterrupted() {
        return super.isInterrupted() || this.interruptRequested;
    }

    @Override
    public void interrupt() {
        this.interruptRequested = true;
        super.interrupt();
    }
}
