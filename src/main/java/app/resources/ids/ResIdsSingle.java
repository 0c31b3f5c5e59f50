/*
 * Holds a single static int identifier in a class with no methods.
 */
package app.resources.ids;

public final class ResIdsSingle {
    public static int idSingle = 2130968917;
}
