/*
 * Runnable that stores a new string into the runtime's tracked value and calls onChanged only when
 * replacing a different non-null value.
 */
package app.analytics.tasks;

public final class UpdateStringTask implements Runnable {
    public final EventComponent owner;
    public final String value;

    public UpdateStringTask(EventComponent owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        RuntimeComponent svc = this.owner;
        String newValue = this.value;
        TrackedValue tracked = svc.runtime.trackedValue();
        // Going from null to "a" stores "a" silently, while "a" to "b" or "a" to null fires
        // onChanged.
        boolean changed = tracked.value == null || tracked.value.equals(newValue) ? false : true;
        tracked.value = newValue;
        if (changed) {
            svc.runtime.trackedValue()
                    .onChanged();
        }
    }
}
