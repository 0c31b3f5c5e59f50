/*
 * Holds a single mutable public static int field with a literal value.
 */
package app.hotel;

public final class IntegerIds {
     public static int integerRes = 2131100908;
}
