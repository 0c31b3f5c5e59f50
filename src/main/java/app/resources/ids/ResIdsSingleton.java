/*
 * Holds a single static int identifier in a class with no methods.
 */
package app.resources.ids;

public final class ResIdsSingleton {
    public static int idSingleton = 2131558537;
}
