package com.belvaria.mxmusicplayer;

/**
 * A Task with empty defaults: execute calls run off the main thread, and onComplete does nothing.
 * Subclasses override whichever of the three they need.
 */
public abstract class TaskAdapter extends Task {
    @Override
    public void execute() {
        run();
    }

    public void run() {
    }

    @Override
    public void onComplete() {
    }
}
