/*
 * Holds its owning TaskHost and the pending DelayedRetryTask, if any.
 */
package app.analytics.tasks;

public final class TaskScheduler {
    public DelayedRetryTask pendingTask;
    public final TaskHost owner;

    public TaskScheduler(TaskHost owner) {
        super();
        this.owner = owner;
    }
}
