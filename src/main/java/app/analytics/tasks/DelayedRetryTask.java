/*
 * Runnable that does no work itself: it posts a DelayedRetryRunner wrapping this task and its
 * times to the runtime scheduler reached through its TaskScheduler's owner.
 */
package app.analytics.tasks;

public final class DelayedRetryTask implements Runnable {
    public final TaskScheduler holder;
    public final long startTime;
    public final long endTime;

    public DelayedRetryTask(TaskScheduler holder, long startTime, long endTime) {
        this.holder = holder;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        this.holder.owner.runtime.scheduler().post(new DelayedRetryRunner(this));
    }
}
