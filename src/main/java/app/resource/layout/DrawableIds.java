/*
 * Holds one mutable static integer drawable resource identifier.
 */
package app.resource.layout;

public final class DrawableIds {
    public static int drawableId = 2130969030;
}
