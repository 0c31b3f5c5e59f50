/*
 * Holds one hard-coded style resource id in a mutable static field.
 */
package app.di18;

/**
 * Resource id.
 */
public final class StyleIds {

   public static int styleResId = 2131820578;
}
