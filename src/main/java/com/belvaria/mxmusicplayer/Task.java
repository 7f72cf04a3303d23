/*
 * Base unit of work with a name, priority, group and cancelled flag, plus the Future of its
 * submission so that cancel can interrupt it. Subclasses supply execute and onComplete.
 * TaskRunnable checks isCancelled both before and after execute.
 */
package com.belvaria.mxmusicplayer;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public abstract class Task {
    private String name = "";
    private String group = "";
    private int priority = 0;
    private boolean cancelled = false;
    private Future<?> future = null;

    public Task(String name) {
        this(name, 0, "");
    }

    public Task() {
        this("");
    }

    public Task(String name, int priority, String group) {
        // When AppUtils.isNullOrEmpty(name) holds, the hash code as text is used as the name
        // instead.
        this.name = AppUtils.isNullOrEmpty(name) ? hashCode() + "" : name;
        this.priority = priority;
        this.group = group;
    }

    protected String getTypeName() {
        return Task.class.getSimpleName();
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    protected ExecutorService getExecutor() {
        return null;
    }

    public abstract void execute() throws InterruptedException, ExecutionException;

    public abstract void onComplete();

    public String getName() {
        return this.name;
    }

    public int getPriority() {
        return this.priority;
    }

    public void cancel() {
        // The flag is set before the future is cancelled with interruption, so a TaskRunnable that
        // checks it afterwards skips onTaskDone. The future reference is dropped even if cancel
        // throws.
        this.cancelled = true;
        try {
            if (this.future != null) {
                this.future.cancel(true);
            }
        } catch (Throwable err) {
            Logger.error("Task", "cancel failure, e=" + err.getMessage());
        } finally {
            this.future = null;
        }
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }
}
