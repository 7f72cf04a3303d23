package com.belvaria.mxmusicplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a Task's execute on a PriorityTaskExecutor thread, then its onComplete on the main thread.
 * A task started under the name of one still pending or running cancels that one, so only the
 * latest task of a name completes. Lower priority values run first.
 */
public class TaskRunner {
    private static final PriorityTaskExecutor executor = new PriorityTaskExecutor(4);
    private static final AtomicInteger nextId = new AtomicInteger();
    private static final Map<String, Integer> activeIds = new HashMap<>();
    private static final Map<String, Task> activeTasks = new HashMap<>();

    public static void execute(Task task) {
        execute(task, 0, task.getPriority());
    }

    public static void submit(Task task) {
        execute(task);
    }

    public static void schedule(Task task, int delayMs, int priority) {
        execute(task, delayMs, priority);
    }

    public static void executeDelayed(Task task, int delayMs, int priority) {
        execute(task, delayMs, priority);
    }

    /**
     * Starts the task after delayMs (counted on the main looper) with the given priority.
     */
    public static void execute(final Task task, int delayMs, final int priority) {
        final int taskId = nextId.incrementAndGet();
        synchronized (activeTasks) {
            Task previous = activeTasks.put(task.getName(), task);
            activeIds.put(task.getName(), taskId);
            if (previous != null && previous != task) {
                previous.cancel();
            }
        }
        if (delayMs <= 0) {
            start(task, priority, taskId);
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredRunner(new DeferredTarget() {
            @Override
            public void runDeferred() {
                start(task, priority, taskId);
            }
        }), delayMs);
    }

    private static void start(Task task, int priority, int taskId) {
        if (task.isCancelled()) {
            return;
        }
        task.setFuture(executor.submit(new TaskRunnable(priority, task, taskId)));
    }

    /**
     * Called on the worker thread once execute has returned or thrown; posts onComplete to the
     * main thread unless the task is cancelled by then.
     */
    static void onTaskDone(final Task task, int taskId) {
        synchronized (activeTasks) {
            Integer activeId = activeIds.get(task.getName());
            if (activeId != null && activeId == taskId) {
                activeIds.remove(task.getName());
                activeTasks.remove(task.getName());
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!task.isCancelled()) {
                    task.onComplete();
                }
            }
        });
    }
}
