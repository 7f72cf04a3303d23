package com.belvaria.mxmusicplayer;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread pool whose queue orders tasks by priority and then by submission sequence, through
 * PrioritizedFutureTask.
 */
public class PriorityTaskExecutor extends ThreadPoolExecutor {
    private final AtomicInteger sequence = new AtomicInteger();
    private final ErrorHandler errorHandler;

    public PriorityTaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, ThreadFactory threadFactory, ErrorHandler errorHandler2) {
        // The priority queue is unbounded. ThreadPoolExecutor only adds threads beyond the core
        // when the queue refuses a task, so the pool never grows past corePoolSize.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new PriorityBlockingQueue(), threadFactory);
        this.errorHandler = errorHandler2;
    }

    public PriorityTaskExecutor(int nThreads) {
        this(nThreads, ErrorHandler.LOG);
    }

    public PriorityTaskExecutor(int nThreads, ErrorHandler errorHandler2) {
        this(nThreads, nThreads, 0, TimeUnit.MILLISECONDS, new FifoThreadFactory(), errorHandler2);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // Each submit gets the next sequence number, so equal priorities keep FIFO order. The
        // runnable must implement Prioritized or this throws.
        return new PrioritizedFutureTask<>(runnable, value, this.sequence.getAndIncrement());
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // A FutureTask stores its exception instead of throwing it, so t is null here. get() on a
        // finished task rethrows it for the error handler.
        if (t == null && (r instanceof Future)) {
            Future future = (Future) r;
            if (future.isDone() && !future.isCancelled()) {
                try {
                    future.get();
                } catch (InterruptedException e) {
                    this.errorHandler.handle(e);
                } catch (ExecutionException e2) {
                    this.errorHandler.handle(e2);
                }
            }
        }
    }
}
