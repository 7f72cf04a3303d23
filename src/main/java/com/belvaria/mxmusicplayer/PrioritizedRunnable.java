package com.belvaria.mxmusicplayer;

/**
 * A Runnable that PriorityTaskExecutor can order; lower values run first.
 */
abstract class PrioritizedRunnable implements Runnable, Prioritized {
    private final int priority;

    PrioritizedRunnable(int priority) {
        this.priority = priority;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }
}
