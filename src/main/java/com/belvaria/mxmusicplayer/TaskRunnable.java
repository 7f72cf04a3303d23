/*
 * Runs one Task on a pool thread. It skips the task when it is already cancelled, and reports it
 * to TaskRunner.onTaskDone unless it was cancelled in the meantime.
 */
package com.belvaria.mxmusicplayer;

final class TaskRunnable extends PrioritizedRunnable {
    final Task task;
    final int taskId;

    TaskRunnable(int priority, Task task, int taskId) {
        super(priority);
        this.task = task;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // Clears any interrupt request still recorded on this thread before the task starts.
        if (Thread.currentThread() instanceof InterruptibleThread) {
            ((InterruptibleThread) Thread.currentThread()).clearInterruptRequest();
        }
        if (!this.task.isCancelled()) {
            try {
                this.task.execute();
            } catch (Throwable e) {
                Logger.error("TaskHelper", Logger.stackTraceOf(e));
            } finally {
                if (!this.task.isCancelled()) {
                    TaskRunner.onTaskDone(this.task, this.taskId);
                }
            }
        }
    }
}
