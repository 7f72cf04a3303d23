/*
 * Thread pool that wraps each submitted Runnable in a PrioritizedFutureTask stamped with an
 * increasing sequence number, so tasks order by priority and then by submission order.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor;
import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy;

import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityTaskExecutor extends FifoPriorityThreadPoolExecutor {
    private final AtomicInteger sequence = new AtomicInteger();

    public PriorityTaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, ThreadFactory threadFactory, UncaughtThrowableStrategy uncaughtThrowableStrategy) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, threadFactory, uncaughtThrowableStrategy);
    }

    public PriorityTaskExecutor(int nThreads) {
        this(nThreads, UncaughtThrowableStrategy.LOG);
    }

    public PriorityTaskExecutor(int nThreads, UncaughtThrowableStrategy uncaughtThrowableStrategy) {
        // Fixed-size pool: core and maximum are both nThreads, there is no keep-alive, and threads
        // come from FifoThreadFactory. The one-argument constructor logs uncaught throwables.
        this(nThreads, nThreads, 0, TimeUnit.MILLISECONDS, new FifoThreadFactory(), uncaughtThrowableStrategy);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // getAndIncrement hands out 0, 1, 2 and so on atomically, so concurrent submissions never
        // share a sequence number.
        return new PrioritizedFutureTask<>(runnable, value, this.sequence.getAndIncrement());
    }
}
