/*
 * Declares a final class with no fields or methods.
 */
package app.base.ui;

public final class SignInConstants {
}
