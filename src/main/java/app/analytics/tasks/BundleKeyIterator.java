package app.analytics.tasks;

import java.util.Iterator;

/**
 * {@link Iterator} over the keys of an {@link EventParams} bundle that does not support
 * {@code remove}.
 */
public final class BundleKeyIterator implements Iterator<String> {
    /**
     * Keys come straight from the wrapped Bundle. remove throws, so the parameters cannot be
     * changed through iteration.
     */
    public final EventParams bundle;
    public final Iterator<String> keyIterator;

    public BundleKeyIterator(EventParams bundle) {
        this.bundle = bundle;
        this.keyIterator = bundle.bundle.keySet().iterator();
    }

    @Override
    public final String next() {
        return this.keyIterator.next();
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
