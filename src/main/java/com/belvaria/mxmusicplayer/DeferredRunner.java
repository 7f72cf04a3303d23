/*
 * Adapts a DeferredTarget to Runnable, so that running it calls the target's runDeferred method.
 */
package com.belvaria.mxmusicplayer;

class DeferredRunner implements Runnable {
    final DeferredTarget target;

    DeferredRunner(DeferredTarget deferredTarget) {
        this.target = deferredTarget;
    }

    @Override
    public void run() {
        this.target.runDeferred();
    }
}
