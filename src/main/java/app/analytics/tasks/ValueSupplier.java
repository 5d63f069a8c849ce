package app.analytics.tasks;

/**
 * Supplier of a value.
 */
public interface ValueSupplier {
    /**
     * FlagValue.get turns a SecurityException or IllegalStateException thrown here into the
     * default value.
     */
    Object get();
}
