/*
 * A source of T values with one method for attaching a subscriber.
 */
package app.reactive;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
