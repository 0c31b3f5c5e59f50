/*
 * Holds two static int identifiers whose values differ by exactly one.
 */
package app.resources.ids;

public final class ResIdsPair {
    public static int idFirstOfPair = 2131231439;
    public static int idSecondOfPair = 2131231440;
}
