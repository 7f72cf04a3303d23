package com.belvaria.mxmusicplayer;

/**
 * A Task whose work, runTask, runs on the main thread when TaskRunner completes it.
 */
public abstract class UiTask extends Task {
    @Override
    public void execute() {
    }

    @Override
    public void onComplete() {
        runTask();
    }

    public abstract void runTask();
}
