/*
 * Declares an empty final class with no fields or methods.
 */
package app.ui.text;

public final class EmptyMarkerOne {
}
