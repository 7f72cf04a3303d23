/*
 * Task whose execute just calls runTask and whose onComplete does nothing, so subclasses implement
 * only runTask.
 */
package com.belvaria.mxmusicplayer;

public abstract class SimpleTask extends Task {
    public SimpleTask(String name) {
        super(name);
    }

    public SimpleTask() {
    }

    @Override
    public void execute() {
        runTask();
    }

    @Override
    public void onComplete() {
    }

    public abstract void runTask();
}
