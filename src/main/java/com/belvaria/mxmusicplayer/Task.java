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

    public Task(String name2) {
        this(name2, 0, "");
    }

    public Task() {
        this("");
    }

    public Task(String name2, int priority2, String group2) {
        // When AppUtils.isNullOrEmpty(name2) holds, the hash code as text is used as the name
        // instead.
        this.name = AppUtils.isNullOrEmpty(name2) ? hashCode() + "" : name2;
        this.priority = priority2;
        this.group = group2;
    }

    protected String getTypeName() {
        return Task.class.getSimpleName();
    }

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

    /**
     * The task is marked cancelled before the future is touched, so a TaskRunnable that has not
     * started skips it. A failure while cancelling is only logged, and the future reference is
     * always dropped.
     */
    public void cancel() {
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

    public void setFuture(Future<?> future2) {
        this.future = future2;
    }
}
