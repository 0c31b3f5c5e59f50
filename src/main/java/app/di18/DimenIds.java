/*
 * Holds one hard-coded dimension resource id in a mutable static field.
 */
package app.di18;

/**
 * Resource id.
 */
public final class DimenIds {

   public static int dimenResId = 2131231289;
}
