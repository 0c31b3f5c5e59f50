/*
 * Exposes an integer size for any implementing type.
 */
package app.sizing

public interface Sized {

    public val size: Int
}
