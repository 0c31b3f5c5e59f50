/*
 * Declares an empty final class with no fields or methods.
 */
package app.account.dialog;

public final class DialogDefaults {
}
