package app.outline.shared.support;

import java.util.regex.Pattern;

/**
 * Small expressions that several classes share.
 */
public final class OutlineSupport {

    private OutlineSupport() {
    }

    /** Whether the whole input matches the regular expression. */
    public static boolean matchesPattern(String regex, String input) {
        return Pattern.compile(regex).matcher(input).matches();
    }

    /** Where a level falls inside a segment that starts at segmentStart: its offset scaled by width, from left. */
    public static float scaledOffset(float level, float segmentStart, float width, float left) {
        return (level - segmentStart) * width + left;
    }

    public static String concat(String text, float value) {
        return text + value;
    }

    /** Checks three non-null parameters at once, each with its name. */
    public static void checkNotNullParameters(Object first, String firstName, Object second, String secondName,
            Object third, String thirdName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(first, firstName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(second, secondName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(third, thirdName);
    }
}
