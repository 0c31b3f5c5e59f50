package util;

import java.util.Arrays;
import java.util.Objects;

/**
 * Null-safe equality and hashing for hand-written equals and hashCode methods.
 */
public final class ObjectsUtil {

    private ObjectsUtil() {
    }

    /**
     * True when both are null or a.equals(b).
     */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * The same test as equal.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * A hash of the values in order; null values count as 0.
     */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
