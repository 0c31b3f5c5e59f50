/*
 * Subclass of `MathUtils` with a private constructor, so it cannot be instantiated from outside
 * the class.
 */
package math

internal class MathFunctions private constructor(): MathUtils()
