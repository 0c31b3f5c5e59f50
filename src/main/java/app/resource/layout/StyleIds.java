/*
 * Holds one mutable static integer style resource identifier.
 */
package app.resource.layout;

public final class StyleIds {
    public static int styleId = 2132018977;
}
