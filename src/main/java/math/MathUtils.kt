/*
 * Static rounding, sign and truncation helpers that reject NaN when rounding.
 */
package math

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.sign

internal open class MathUtils : MathBase() {
    companion object {
        /**
         * Returns -1, 0 or 1; for example, -7 gives -1.
         */
        @JvmStatic
        fun sign(x: Int): Int = x.sign

        @JvmStatic
        fun sign(x: Long): Int = x.sign

        @JvmStatic
        fun roundToInt(x: Double): Int = when {
            x.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
            // Clamps to the `Int` range before narrowing the `Long` from `Math.round`, so 1e12
            // gives `Int.MAX_VALUE`.
            x > Int.MAX_VALUE -> Int.MAX_VALUE
            x < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> Math.round(x).toInt()
        }

        @JvmStatic
        fun roundToInt(x: Float): Int = when {
            x.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
            else -> Math.round(x)
        }

        @JvmStatic
        fun roundToLong(x: Double): Long = when {
            x.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
            else -> Math.round(x)
        }

        @JvmStatic
        fun roundToLong(x: Float): Long = roundToLong(x.toDouble())

        @JvmStatic
        fun truncate(x: Float): Float {
            if (x.isNaN() || x.isInfinite()) return x
            // Rounds toward zero: 2.7 gives 2.0 and -2.7 gives -2.0.
            return (if (x > 0) floor(x.toDouble()) else ceil(x.toDouble())).toFloat()
        }
    }
}
