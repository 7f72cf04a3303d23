/*
 * FutureTask that carries a priority, read from its Prioritized runnable, plus a sequence number,
 * and orders itself by these. Smaller priority values compare first. Equal priorities fall back to
 * sequence: for two tasks of priority 5 with sequences 3 and 7 the result is -4, so the earlier
 * one comes first. equals and hashCode use the same two fields.
 */
package com.belvaria.mxmusicplayer;

import java.util.concurrent.FutureTask;

class PrioritizedFutureTask<T> extends FutureTask<T> implements Comparable {
    private final int priority;
    private final int sequence;

    public int comparePriority(PrioritizedFutureTask<?> another) {
        int result = this.priority - another.priority;
        return result == 0 ? this.sequence - another.sequence : result;
    }

    public PrioritizedFutureTask(Runnable runnable, T result, int sequence) {
        super(runnable, result);
        if (runnable instanceof Prioritized) {
            this.priority = ((Prioritized) runnable).getPriority();
            this.sequence = sequence;
            return;
        }
        // Any runnable that does not implement Prioritized is rejected here, before the task can
        // be queued.
        throw new IllegalArgumentException("FifoPriorityThreadPoolExecutor must be given Runnables that implement Prioritized");
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof PrioritizedFutureTask) && this.sequence == ((PrioritizedFutureTask<?>) o).sequence && this.priority == ((PrioritizedFutureTask<?>) o).priority;
    }

    @Override
    public int hashCode() {
        return (this.priority * 31) + this.sequence;
    }

    @Override
    public int compareTo(Object another) {
        return comparePriority((PrioritizedFutureTask) another);
    }
}
