package helpers;

/** Float range checks for the crop overlay's edges and handles. */
public final class MathUtils {

    private MathUtils() {
    }

    /** True when value lies within min..max, both ends included. */
    public static boolean isBetween(float value, float min, float max) {
        return value >= min && value <= max;
    }

    /** Limits value to min..max. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
