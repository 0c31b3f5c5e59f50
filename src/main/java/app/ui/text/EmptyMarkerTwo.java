/*
 * Declares an empty final class that holds no members.
 */
package app.ui.text;

public final class EmptyMarkerTwo {
}
