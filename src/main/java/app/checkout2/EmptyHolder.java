/*
 * Final class with no members, fields or behavior of its own.
 */
package app.checkout2;

public final class EmptyHolder {
}
