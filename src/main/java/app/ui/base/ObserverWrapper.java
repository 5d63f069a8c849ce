package app.ui.base;

import androidx.lifecycle.Observer;

/**
 * Passes a SingleLiveEvent's value on to the wrapped observer once per update: only while the
 * event is still pending, which it clears.
 */
public final class ObserverWrapper<T> implements Observer<T> {

    public final SingleLiveEvent<T> event;
    public final Observer<? super T> observer;

    public ObserverWrapper(SingleLiveEvent<T> event, Observer<? super T> observer) {
        this.event = event;
        this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
        if (event.pending.compareAndSet(true, false)) observer.onChanged(value);
    }
}
