// Tag helper: the name a screen, dialog or fragment is logged, tracked and registered under.
package app.analytics;

public final class LogUtils {

    private LogUtils() {
    }

    /** The tag of a class: its simple name, e.g. "PromocodeDialog". */
    public static String getTag(Class<?> cls) {
        return getTag(cls.getSimpleName());
    }

    /** The tag built from a name such as "PlayerStatsFragment_PlayerStatsContest": the name itself. */
    public static String getTag(String name) {
        return name;
    }
}
