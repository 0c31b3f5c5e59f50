package numeric.fraction

import ranges.DecimalRange

private val POWERS_OF_TEN = intArrayOf(
    1, 10, 100, 1_000, 10_000, 100_000, 1_000_000, 10_000_000, 100_000_000, 1_000_000_000
)

/**
 * E.g. 3_000_000_000L gives Int.MAX_VALUE.
 */
fun Long.toIntSaturated(): Int =
    if (this > Int.MAX_VALUE) {
        Int.MAX_VALUE
    } else if (this < Int.MIN_VALUE) {
        Int.MIN_VALUE
    } else {
        toInt()
    }

/**
 * Returns the shared array itself. Only indexes 0..9 exist.
 */
fun powersOfTen(): IntArray {
    return POWERS_OF_TEN
}

/**
 * Returns the number of numbers on this range, and [Int.MAX_VALUE] on overflow.
 */
fun DecimalRange.sizeUnsafe(): Int {
    return if (isEmpty())
        0
    else {
        var size = Int.MAX_VALUE
        try {
            // E.g. first 0, last 10, step 5 gives 10 / 5 + 1 = 3.
            size = (addLongExact(last, -first) / step + 1L).toIntSaturated()
        } catch (e: ArithmeticException) {
            // Keep size = Int.MAX_VALUE on overflow
        }

        size
    }
}

/**
 * Computes `first * second / divisor` exactly, using the representation of the product by a 128-bit
 * signed number, in two's complement.
 *
 * If the quotient overflows a long, an [ArithmeticException] is thrown.
 * The quotient is rounded toward zero.
 */
internal fun multiplyDivide(first: Long, second: Long, divisor: Long): QuotientRemainder =
    when {
        first == 0L || second == 0L -> QuotientRemainder(q = 0, r = 0)
        else -> safeMultiply(first, second)
            .let { multiplied ->
                if (multiplied != 0L)
                    // Zero operands are handled above, so a nonzero result here is an exact
                    // product and plain division is enough.
                    QuotientRemainder(q = multiplied / divisor, r = multiplied % divisor)
                else if (second == divisor) {
                    // The product overflowed, but the divisor cancels one factor exactly.
                    QuotientRemainder(q = first, r = 0)
                } else if (first == divisor) {
                    QuotientRemainder(q = second, r = 0)
                } else {
                    // We will use a long division to solve the multiplication-division problem.
                    val firstSign = if (first >= 0L) 0L else -1L
                    val secondSign = if (second >= 0L) 0L else -1L
                    val firstLow = first and 0xFFFFFFFFL
                    val firstHigh = (first shr 32) and 0xFFFFFFFFL
                    val secondLow = second and 0xFFFFFFFFL
                    val secondHigh = (second shr 32) and 0xFFFFFFFFL
                    // Partial products of the 32-bit halves, with the signs as extra 32-bit words
                    val middleTerms = firstSign * secondLow + firstHigh * secondHigh + secondSign * firstLow
                    val highLow = firstHigh * secondLow
                    val lowHigh = secondHigh * firstLow
                    val lowLow = firstLow * secondLow
                    val carryLow = (highLow and 0xFFFFFFFFL) + (lowHigh and 0xFFFFFFFFL) +
                        ((lowLow shr 32) and 0xFFFFFFFFL)
                    val carryHigh = ((carryLow shr 32) and 0xFFFFFFFFL) + (middleTerms and 0xFFFFFFFFL) +
                        ((highLow shr 32) and 0xFFFFFFFFL) + ((lowHigh shr 32) and 0xFFFFFFFFL)
                    // Low and high 64 bits of the 128-bit product
                    var lowBits = ((carryLow and 0xFFFFFFFFL) shl 32) or (lowLow and 0xFFFFFFFFL)
                    var highBits = (carryHigh and 0xFFFFFFFFL) or
                        ((((carryHigh shr 32) and 0xFFFFFFFFL) + ((middleTerms shr 32) and 0xFFFFFFFFL) +
                            ((firstSign * secondHigh + firstHigh * secondSign) and 0xFFFFFFFFL)) shl 32)

                    // The top bit gives the product's sign. A negative product is negated to its
                    // magnitude, with a carry into highBits when lowBits wraps to zero.
                    val sign = if (((highBits shr 63) and 1L) == 1L) -1 else 1

                    if (sign == -1) {
                        lowBits = lowBits.inv() + 1L
                        highBits = highBits.inv()
                        if (lowBits == 0L) {
                            highBits += 1L
                        }
                    }

                    var quotient = 0L
                    var remainder = 0L

                    // Binary long division, shifting in one product bit per step from the most
                    // significant bit.
                    for (i in 127 downTo 0) {
                        remainder = (remainder shl 1) or
                            ((if (i < 64) lowBits shr i else highBits shr (i - 64)) and 1L)
                        if (remainder >= divisor || remainder < 0L) {
                            remainder -= divisor
                            // A quotient bit at 63 or above cannot fit in a signed long.
                            if (i >= 63) throw
                            ArithmeticException("The result of a multiplication followed by division overflows a long")
                            quotient = quotient or (1L shl i)
                        }
                    }

                    // Quotient and remainder both take the product's sign.
                    QuotientRemainder(q = quotient * sign.toLong(), r = sign.toLong() * remainder)
                }
            }
    }

/**
 * Multiplies checking for overflow and returns 0 on failure.
 * Fast for multiplications by 1 and -1.
 */
private fun safeMultiply(first: Long, second: Long): Long {
    // Overflow is detected by dividing back; 0 also means failure to callers.
    return when {
        // Negating Long.MIN_VALUE overflows, so 0 reports the failure.
        second == -1L -> if (first == Long.MIN_VALUE) 0 else -first
        second == 1L -> first
        else -> (first * second).let { multiplied ->
            if (multiplied / second != first) 0 else multiplied
        }
    }
}
