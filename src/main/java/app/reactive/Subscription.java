/*
 * Handle with a request for a count of values and a way to cancel.
 */
package app.reactive;

public interface Subscription {
    void request(long value);

    void cancel();
}
