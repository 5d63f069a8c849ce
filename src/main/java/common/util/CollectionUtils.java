// Small collection helpers: null-safe comparison for the player sort orders, list sizing,
// membership and lenient number parsing.
package common.util;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** Compares two nullable values in their natural order; null sorts before any value. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /** The size of a collection, or defaultSize for an iterable of unknown size (used to size a new list). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof java.util.Collection ? ((java.util.Collection<?>) iterable).size() : defaultSize;
    }

    /** True when values holds an element equal to value. */
    public static <T> boolean contains(T[] values, T value) {
        for (T item : values) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The string as a Double, or null when it is not a number. */
    public static Double toDoubleOrNull(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The string as a Float, or null when it is not a number. */
    public static Float parseFloat(String text) {
        try {
            return Float.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
