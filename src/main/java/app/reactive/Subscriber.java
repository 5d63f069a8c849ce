/*
 * Receiver with callbacks for its subscription, each value, an error and completion.
 */
package app.reactive;

public interface Subscriber<T> {
    void onSubscribe(Subscription subscription);

    void onNext(T value);

    void onError(Throwable throwable);

    void onComplete();
}
