/*
 * Wraps Math exact arithmetic, which throws ArithmeticException instead of overflowing silently.
 */
package numeric.fraction

fun addLongExact(a: Long, b: Long): Long =
    Math.addExact(a, b)

fun multiplyIntExact(a: Int, b: Int): Int =
    Math.multiplyExact(a, b)

fun multiplyLongExact(a: Long, b: Long): Long =
    Math.multiplyExact(a, b)
